/*
 * Base for the app's screens: loading, showing or refreshing one makes it
 * MainCanvas.currentScreen, and painting draws the labels of its three commands.
 */
package app.friends;

import javax.microedition.lcdui.Graphics;

import app.main.MainCanvas;

public class BaseScreen {
    public static int pendingCount;
    /**
     * Row height shared by all screens' layout code for text lines, fields and highlights.
     */
    public static int lineHeight;
    public Command menuCommand;
    public Command command;
    public Command focusCommand;
    public String messages;

    public void load() {
        MainCanvas.currentScreen = this;
    }

    public void show() {
        MainCanvas.currentScreen = this;
    }

    public void refreshView() {
        MainCanvas.currentScreen = this;
    }

    public void update() {
    }

    public void tick() {
    }

    public void keyPressed(int key) {
    }

    public void paint(Graphics g) {
        MainCanvas.drawCommands(g, label(menuCommand), label(command), label(focusCommand));
    }

    /**
     * A null command gives a null label, so an empty slot passes null to drawCommands.
     */
    private static String label(Command c) {
        return c == null ? null : c.label;
    }
}
