/*
 * Flips whether the login screen remembers credentials; update relabels the soft key from this
 * flag, and saveCredentials stores or blanks the entries.
 */
package app.friends;

public final class ToggleRememberAction implements Action {
    private LoginScreen screen;

    ToggleRememberAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        if (screen.rememberAccount)
            screen.rememberAccount = false;
        else
            screen.rememberAccount = true;
    }
}
