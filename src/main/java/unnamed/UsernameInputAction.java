package unnamed;

import main.GameCanvas;

public final class UsernameInputAction implements Action
{
	private LoginScreen owner;

	UsernameInputAction(LoginScreen owner)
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
			owner.showUsernameInput();
		}
	}
}
