/*
 * Same steps as LoginModeAction but turns register mode on, so update and paint also handle the
 * confirm field and the soft key registers.
 */
package app.friends;

public final class RegisterModeAction implements Action {
    private LoginScreen screen;

    RegisterModeAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.registerMode = true;
        screen.confirmField.setFocused(false);
        screen.passwordField.setFocused(false);
        screen.accountField.setFocused(true);
        screen.focusCommand = screen.accountField.command;
        screen.layoutFields();
    }
}
