/*
 * Entry point that starts the app only once: the first startApp records the instance, builds the
 * canvas, installs a painter and loads the login screen, then shows the canvas and starts its loop
 * thread. Later calls return at once.
 */
package app.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import app.friends.Friend;
import app.friends.LoginScreen;
import app.friends.Painter;

public final class GameMidlet extends MIDlet {
    public static GameMidlet midlet;
    public static Friend localFriend;

    protected void startApp() {
        if (midlet != null)
            return;
        midlet = this;
        MainCanvas canvas = new MainCanvas();
        LoginScreen.painter = new Painter();
        LoginScreen.getInstance().load();
        Display.getDisplay(this).setCurrent(canvas);
        new Thread(canvas).start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Any exception from the platform request is dropped.
     */
    public static void openUrl(String url) {
        try {
            midlet.platformRequest(url);
        } catch (Exception e) {
        }
    }
}
