/*
 * Enters register mode with the same focus reset as the login switch, so the confirm field starts
 * unfocused and the fields slide in again.
 */
package unnamed;

public final class SwitchToRegisterAction implements Action
{
	private LoginScreen owner;

	SwitchToRegisterAction(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		owner.registerMode = true;
		owner.confirmField.setFocused(false);
		owner.passField.setFocused(false);
		owner.userField.setFocused(true);
		owner.rightCommand = owner.userField.deleteCommand;
		owner.layoutFields();
	}
}
