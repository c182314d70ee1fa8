/*
 * Single shared instance whose pop starts the login screen's login.
 */
package app.friends;

public final class ScreenManager {
    private static ScreenManager instance = new ScreenManager();

    public static ScreenManager getInstance() {
        return instance;
    }

    public void pop() {
        LoginScreen.getInstance().login();
    }
}
