package unnamed;

public final class Dialog
{
	public boolean modal;
	public String text;

	public Dialog(String title, int id, Command leftCommand, Command rightCommand, boolean modal)
	{
		this.modal = modal;
	}

	public void setText(String text)
	{
		this.text = text;
	}
}
