/*
 * Center-key action in register mode; it runs the owner's field checks and terms prompt.
 */
package unnamed;

public final class RegisterAction implements Action
{
	private LoginScreen owner;

	RegisterAction(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		owner.validateAndRegister();
	}
}
