package unnamed;

import main.GameCanvas;

public final class ForgotPasswordAction implements Action
{
	final LoginScreen owner;

	ForgotPasswordAction(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		if (GameCanvas.currentScreen == LoginScreen.instance)
		{
			GameCanvas.inputDialog.show("Tên tài khoản", new ForgotPasswordInputAction(this), 3);
			GameCanvas.activeDialog = GameCanvas.inputDialog;
		}
		else
		{
			owner.showUsernameInput();
		}
	}
}
