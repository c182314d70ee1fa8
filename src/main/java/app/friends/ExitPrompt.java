/*
 * Exit menu item: shows a confirmation whose accept command ends the MIDlet through
 * ExitConfirmAction.
 */
package app.friends;

import app.main.MainCanvas;

public final class ExitPrompt implements Action {
    ExitPrompt(LoginScreen screen) {
    }

    public final void run() {
        MainCanvas.showConfirm(" thoát?", new ExitConfirmAction(this));
    }
}
