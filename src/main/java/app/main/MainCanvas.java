/*
 * Full-screen canvas that owns the shared screen state and runs the main loop. Each pass
 * dispatches messages, updates the current screen, handles at most one queued key, ticks the
 * screen and scroll, clears the per-frame input and then repaints and sleeps 50 ms. System key
 * events are only queued here, so they reach screens on the loop thread. Painting layers the
 * screen, the popup menu and any active text input in that order.
 */
package app.main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.friends.Action;
import app.friends.BaseScreen;
import app.friends.Command;
import app.friends.MessageHandler;
import app.friends.Scroll;
import app.friends.TextInputScreen;

public final class MainCanvas extends Canvas implements Runnable {
    public static BaseScreen currentScreen;
    public static TextInputScreen inputScreen = new TextInputScreen();
    public static TextInputScreen activeInput;
    public static int screenWidth;
    public static int screenHeight;
    public static int softkeyBarHeight;
    public static int centerY;
    public static int centerX;
    public static boolean connectionMenuEnabled = true;
    public static boolean pointerPressed;
    public static boolean effectsEnabled;
    /**
     * These are per-frame direction flags indexed like a keypad: 2 is up, 4 left, 6 right and 8
     * down, and index 0 takes any other game action.
     */
    public static boolean[] keyStates = new boolean[10];
    public static GameFont defaultFont = new GameFont(0);
    public static GameFont font = new GameFont(0xFFFFFF);
    public static GameFont textRenderer = font;
    public static GameFont smallText = font;
    public static Menu menu = new Menu();
    public static Background background = new Background();
    public static Background painter = background;
    public static Scroll scroll = new Scroll();
    private static String waitingText = "";
    private static int pointerX;
    public static int pointerY;
    private final Vector keys = new Vector();

    /**
     * The size is read once after the switch to full-screen mode, and the centre and softkey bar
     * height are derived from it. The bar is one text line plus 2 pixels.
     */
    public MainCanvas() {
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        BaseScreen.lineHeight = font.height();
        softkeyBarHeight = BaseScreen.lineHeight + 2;
    }

    public void run() {
        while (true) {
            MessageHandler.dispatch();
            currentScreen.update();
            // Only one key is handled per pass, so extra presses wait in the queue for later
            // passes.
            if (keys.size() > 0) {
                int key = ((Integer) keys.elementAt(0)).intValue();
                keys.removeElementAt(0);
                handleKey(key);
            }
            currentScreen.tick();
            scroll.update();
            // Pointer and key flags last a single pass, so screens must read them in update or
            // tick before this reset.
            pointerPressed = false;
            clearKeys();
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    private void handleKey(int key) {
        int action = getGameAction(key);
        // Input goes to the first taker: an active text input, then a visible menu, then the
        // softkeys, then the screen.
        if (activeInput != null)
            activeInput.keyPressed(key);
        else if (menu.visible)
            menu.keyPressed(key, action);
        else if (key == -6 || key == -5 || key == -7) {
            // Codes -6, -5 and -7 pick the screen's menu, main and focus commands. A null command
            // is ignored.
            Command command = key == -6 ? currentScreen.menuCommand
                    : key == -5 ? currentScreen.command : currentScreen.focusCommand;
            if (command != null)
                command.action.run();
        } else {
            // Only negative codes set a flag; for example an UP action sets keyStates[2]. The
            // screen still gets the key either way.
            if (key < 0)
                keyStates[action == UP ? 2 : action == DOWN ? 8 : action == LEFT ? 4 : action == RIGHT ? 6 : 0] = true;
            currentScreen.keyPressed(key);
        }
    }

    /**
     * This runs on the system event thread and only queues the code.
     */
    protected void keyPressed(int key) {
        keys.addElement(new Integer(key));
    }

    protected void pointerPressed(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerPressed = true;
    }

    protected void paint(Graphics g) {
        currentScreen.paint(g);
        if (menu.visible)
            menu.paint(g);
        if (activeInput != null)
            activeInput.paint(g);
    }

    public static void drawCommands(Graphics g, String left, String center, String right) {
        // This undoes any translation and clip left by the screen, so the bar is drawn in
        // full-screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight);
        int y = screenHeight - softkeyBarHeight;
        g.setColor(0);
        g.fillRect(0, y, screenWidth, softkeyBarHeight);
        if (left != null)
            font.drawText(g, left, 2, y + 1, 0);
        if (center != null)
            font.drawText(g, center, centerX, y + 1, 2);
        if (right != null)
            font.drawText(g, right, screenWidth - 2, y + 1, 1);
    }

    public static void showLoading() {
        showMessage("Xin chờ...");
    }

    /**
     * All popups share the one Menu, so opening any of them replaces the one before.
     */
    public static void showMessage(String text) {
        menu.open(text, null, null);
    }

    public static void setWaitingText(String text) {
        waitingText = text;
    }

    public static void showWaiting() {
        menu.open(waitingText, null, null);
    }

    public static void showConfirm(String text, Action action) {
        menu.open(text, null, action);
    }

    public static void closePopup() {
        menu.visible = false;
    }

    public static void showOptions(String title, Vector commands) {
        menu.open(title, commands, null);
    }

    /**
     * The bounds are half-open: with x 10 and w 20, pointerX 10 hits and 30 misses.
     */
    public static boolean hitTest(int x, int y, int w, int h) {
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    public static void clearKeys() {
        for (int i = 0; i < keyStates.length; i++)
            keyStates[i] = false;
    }
}
