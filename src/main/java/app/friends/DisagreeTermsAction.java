/*
 * Declining the terms runs no code, and the constructor ignores its screen.
 */
package app.friends;

public final class DisagreeTermsAction implements Action {
    DisagreeTermsAction(LoginScreen screen) {
    }

    public final void run() {
    }
}
