/*
 * Flips the owner's remember flag, which saveCredentials later stores as 0 or 1.
 */
package unnamed;

public final class ToggleRememberAction implements Action
{
	private LoginScreen owner;

	ToggleRememberAction(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		if (owner.avatarCheck)
		{
			owner.avatarCheck = false;
		}
		else
		{
			owner.avatarCheck = true;
		}
	}
}
