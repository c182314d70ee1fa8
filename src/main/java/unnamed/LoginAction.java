/*
 * Forwards command execution to its LoginScreen's onConfirm method.
 */
package unnamed;

public final class LoginAction implements Action
{
	private LoginScreen owner;

	LoginAction(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		owner.onConfirm();
	}
}
