/*
 * Forgot-password menu item. While the login screen is current, it opens an account-name input
 * whose callback is ForgotPasswordNameAction; otherwise it asks the screen for its own
 * account-name prompt.
 */
package app.friends;

import app.main.MainCanvas;

public final class ForgotPasswordAction implements Action {
    final LoginScreen screen;

    ForgotPasswordAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        if (MainCanvas.currentScreen == LoginScreen.instance) {
            MainCanvas.inputScreen.open("Tên tài khoản", new ForgotPasswordNameAction(this), 3);
            MainCanvas.activeInput = MainCanvas.inputScreen;
        } else {
            screen.promptAccountName();
        }
    }
}
