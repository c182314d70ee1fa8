/*
 * Terms option: opens the portal web page through the MIDlet.
 */
package app.friends;

import app.main.GameMidlet;

public final class OpenWebsiteAction implements Action {
    OpenWebsiteAction(LoginScreen screen) {
    }

    public final void run() {
        GameMidlet.openUrl("Http://Portal.example");
    }
}
