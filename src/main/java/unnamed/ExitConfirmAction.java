/*
 * Ends the application by calling notifyDestroyed on the running MIDlet instance.
 */
package unnamed;

import main.GameMidlet;

public final class ExitConfirmAction implements Action
{
	ExitConfirmAction(ExitAction parent)
	{
	}

	public final void execute()
	{
		GameMidlet.instance.notifyDestroyed();
	}
}
