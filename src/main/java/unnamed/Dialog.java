/*
 * One queued dialog's title, body text, left and right softkey commands and modal flag.
 */
package unnamed;

public final class Dialog
{
	public boolean modal;
	public String text;
	public String title;
	public Command leftCommand;
	public Command rightCommand;

	public Dialog(String title, int id, Command leftCommand, Command rightCommand, boolean modal)
	{
		this.title = title;
		this.leftCommand = leftCommand;
		this.rightCommand = rightCommand;
		this.modal = modal;
	}

	public void setText(String text)
	{
		this.text = text;
	}
}
