/*
 * Confirmed exit: signals the platform that the MIDlet has entered the destroyed state.
 */
package app.friends;

import app.main.GameMidlet;

public final class ExitConfirmAction implements Action {
    ExitConfirmAction(ExitPrompt prompt) {
    }

    public final void run() {
        GameMidlet.midlet.notifyDestroyed();
    }
}
