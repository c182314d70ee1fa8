/*
 * Forgot-password entry: on the login screen it opens the shared input dialog for an account name
 * with a ForgotPasswordInputAction, elsewhere it calls the owner's username prompt directly.
 */
package unnamed;

import main.GameState;

public final class ForgotPasswordAction implements Action
{
	final LoginScreen owner;

	ForgotPasswordAction(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		if (GameState.currentScreen == LoginScreen.instance)
		{
			GameState.inputDialog.show("Tên tài khoản", new ForgotPasswordInputAction(this), 3);
			GameState.activeDialog = GameState.inputDialog;
		}
		else
		{
			owner.showUsernameInput();
		}
	}
}
