package unnamed;

import main.GameCanvas;

public final class ForgotPasswordInputAction implements Action
{
	private ForgotPasswordAction owner;

	ForgotPasswordInputAction(ForgotPasswordAction owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		if (GameCanvas.inputDialog.textField.getText().equals(""))
		{
			return;
		}
		else
		{
			owner.owner.showUsernameInput();
		}
	}
}
