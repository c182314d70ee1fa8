/*
 * Callback for the account-name input box. An empty entry is ignored; otherwise the login screen
 * opens the same prompt again.
 */
package app.friends;

import app.main.MainCanvas;

public final class AccountNameAction implements Action {
    private LoginScreen screen;

    AccountNameAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        if (MainCanvas.inputScreen.field.getText().equals(""))
            return;
        screen.promptAccountName();
    }
}
