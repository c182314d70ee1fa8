/*
 * Single-line text input: keys append characters, its delete command removes the last one, and
 * paint draws a box, the text or asterisks, and a blinking caret.
 */
package app.friends;

import javax.microedition.lcdui.Graphics;

import app.main.GameFont;

public final class TextField implements Action {
    public static GameFont sharedFont;
    public Command command = new Command("Xóa", this);
    public int x;
    public int y;
    public int width;
    public int height;
    /**
     * Tick counter advanced by update; paint tests its bit of value 4 to blink the caret.
     */
    public int caret;
    private String text = "";
    private boolean focused;
    private int inputType;

    public String getText() {
        return text;
    }

    public void setText(String s) {
        text = s == null ? "" : s;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setInputType(int type) {
        inputType = type;
    }

    public void update() {
        caret++;
    }

    public void keyPressed(int key) {
        // Codes below 32 are not added as characters.
        if (key >= 32)
            text += (char) key;
    }

    public final void run() {
        if (text.length() > 0)
            text = text.substring(0, text.length() - 1);
    }

    public void paint(Graphics g) {
        // drawRect covers width + 1 by height + 1 pixels, so the clip is one pixel larger each
        // way.
        g.setClip(x, y, width + 1, height + 1);
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, width, height);
        g.setColor(focused ? 0xFFA000 : 0x808080);
        g.drawRect(x, y, width, height);
        String shown = text;
        if (inputType == 2) {
            StringBuffer stars = new StringBuffer();
            for (int i = text.length(); i > 0; i--)
                stars.append('*');
            shown = stars.toString();
        }
        int left = x + 2;
        sharedFont.drawText(g, shown, left, y + 1, 0);
        // The caret shows while caret & 4 is 0, so it is on for 4 ticks and off for 4.
        if (focused && (caret & 4) == 0) {
            g.setColor(0);
            left += sharedFont.measure(shown) + 1;
            g.drawLine(left, y + 2, left, y + height - 2);
        }
    }
}
