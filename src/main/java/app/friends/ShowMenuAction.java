/*
 * Menu soft-key action that opens the login screen's option menu.
 */
package app.friends;

public final class ShowMenuAction implements Action {
    private LoginScreen screen;

    ShowMenuAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.showMenu();
    }
}
