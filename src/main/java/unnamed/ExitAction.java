package unnamed;

import main.GameCanvas;

public final class ExitAction implements Action
{
	ExitAction(LoginScreen screen)
	{
	}

	public final void execute()
	{
		GameCanvas.showConfirm(" thoát?", new ExitConfirmAction(this));
	}
}
