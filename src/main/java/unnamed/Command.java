/*
 * Pairs a softkey or menu caption with the Action run when chosen.
 */
package unnamed;

public final class Command
{
	public String caption;
	public Action action;

	public Command(String caption, Action action)
	{
		this.caption = caption;
		this.action = action;
	}
}
