/*
 * Switches the login screen back to sign-in. Register mode is cleared, focus returns to the
 * account field, and layoutFields resets all fields so they slide in again.
 */
package app.friends;

public final class LoginModeAction implements Action {
    private LoginScreen screen;

    LoginModeAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.registerMode = false;
        screen.confirmField.setFocused(false);
        screen.passwordField.setFocused(false);
        screen.accountField.setFocused(true);
        screen.focusCommand = screen.accountField.command;
        screen.layoutFields();
    }
}
