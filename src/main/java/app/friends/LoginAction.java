/*
 * Command action that tells its login screen an account was entered.
 */
package app.friends;

public final class LoginAction implements Action {
    private LoginScreen screen;

    LoginAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.onAccountEntered();
    }
}
