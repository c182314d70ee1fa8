/*
 * Callback of the forgot-password name prompt: an empty entry does nothing, any other text opens
 * the login screen's username prompt through the owning ForgotPasswordAction.
 */
package unnamed;

import main.GameState;

public final class ForgotPasswordInputAction implements Action
{
	private ForgotPasswordAction owner;

	ForgotPasswordInputAction(ForgotPasswordAction owner)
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
			owner.owner.showUsernameInput();
		}
	}
}
