/*
 * Menu soft-key action that opens the login screen's option menu.
 */
package unnamed;

public final class MenuAction implements Action
{
	private LoginScreen owner;

	MenuAction(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		owner.showMenu();
	}
}
