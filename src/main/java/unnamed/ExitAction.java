/*
 * Exit menu entry: opens a confirm prompt whose action, ExitConfirmAction, ends the MIDlet.
 */
package unnamed;

import main.GameState;

public final class ExitAction implements Action
{
	ExitAction(LoginScreen screen)
	{
	}

	public final void execute()
	{
		GameState.showConfirm(" thoát?", new ExitConfirmAction(this));
	}
}
