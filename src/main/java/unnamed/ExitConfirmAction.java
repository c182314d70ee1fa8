package unnamed;

import lib.MIDlet;

import main.GameMidlet;

public final class ExitConfirmAction implements Action
{
	ExitConfirmAction(ExitAction parent)
	{
	}

	public final void execute()
	{
		((MIDlet) GameMidlet.instance).notifyDestroyed();
	}
}
