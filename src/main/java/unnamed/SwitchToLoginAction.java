/*
 * Leaves register mode: takes focus off the confirm field, refocuses the username field with its
 * delete command, and resets the field positions so they slide in again.
 */
package unnamed;

public final class SwitchToLoginAction implements Action
{
	private LoginScreen owner;

	SwitchToLoginAction(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		owner.registerMode = false;
		owner.confirmField.setFocused(false);
		owner.passField.setFocused(false);
		owner.userField.setFocused(true);
		owner.rightCommand = owner.userField.deleteCommand;
		owner.layoutFields();
	}
}
