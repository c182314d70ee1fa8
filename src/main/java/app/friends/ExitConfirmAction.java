package app.friends;

import app.main.GameMidlet;

import lib.MIDlet;

public final class ExitConfirmAction implements Action {
    ExitConfirmAction(ExitPrompt prompt) {
    }

    public final void run() {
        ((MIDlet) GameMidlet.midlet).notifyDestroyed();
    }
}
