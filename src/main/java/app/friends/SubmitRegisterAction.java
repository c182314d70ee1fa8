/*
 * Register soft-key action; all checks and the terms popup live in submitRegister.
 */
package app.friends;

public final class SubmitRegisterAction implements Action {
    private LoginScreen screen;

    SubmitRegisterAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.submitRegister();
    }
}
