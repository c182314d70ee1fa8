/*
 * Callback of the username prompt: an empty entry does nothing, any other text opens the same
 * username prompt again through the owner.
 */
package unnamed;

import main.GameState;

public final class UsernameInputAction implements Action
{
	private LoginScreen owner;

	UsernameInputAction(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		if (GameState.inputDialog.textField.getText().equals(""))
		{
			return;
		}
		else
		{
			owner.showUsernameInput();
		}
	}
}
