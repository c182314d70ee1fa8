/*
 * A single popup serves messages, yes/no confirmations and option lists. open sets the text, items
 * and confirm action and makes it visible, keyPressed moves the selection or closes the popup and
 * runs the chosen action, and paint draws a centred box with the softkey labels for its mode.
 */
package app.main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.friends.Action;
import app.friends.BaseScreen;
import app.friends.Command;

public final class Menu {
    public boolean visible;
    public String text;
    public Vector items;
    public int index;
    private Action confirm;

    public void show(Vector commands, int selected) {
        open(null, commands, null);
        index = selected;
    }

    void open(String text, Vector items, Action confirm) {
        this.text = text;
        this.items = items;
        this.confirm = confirm;
        index = 0;
        visible = true;
    }

    void keyPressed(int key, int gameAction) {
        if (items != null && gameAction == Canvas.UP && index > 0)
            index--;
        else if (items != null && gameAction == Canvas.DOWN && index < items.size() - 1)
            index++;
        else if (key == -5 || key == -6 || key == -7) {
            visible = false;
            Action action = key == -7 ? null : items == null ? confirm
                    : items.size() > 0 ? ((Command) items.elementAt(index)).action : null;
            if (action != null)
                action.run();
        }
    }

    void paint(Graphics g) {
        int count = items == null ? 0 : items.size();
        int line = BaseScreen.lineHeight + 2;
        // This first wrap call only measures: it starts at 0 and returns the height of the text.
        int height = wrap(null, text, 0) + count * line + 8;
        int y = (MainCanvas.screenHeight - height) / 2;
        g.setColor(0x203050);
        g.fillRect(10, y, MainCanvas.screenWidth - 20, height);
        y = wrap(g, text, y + 4);
        for (int i = 0; i < count; i++, y += line) {
            if (i == index) {
                g.setColor(0xDAA417);
                g.fillRect(12, y, MainCanvas.screenWidth - 24, line);
            }
            MainCanvas.font.drawText(g, ((Command) items.elementAt(i)).label, 16, y + 1, 0);
        }
        if (items != null)
            MainCanvas.drawCommands(g, "Chọn", null, "Đóng");
        else if (confirm != null)
            MainCanvas.drawCommands(g, "Có", null, "Không");
        else
            MainCanvas.drawCommands(g, null, "OK", null);
    }

    /**
     * Wraps the text to 28 pixels less than the screen width, drawing each line centred from y
     * when g is set, and returns the y after the last line. Each line is cut at the next newline,
     * then cut back to its last space, or by one character, until it fits.
     */
    public static int wrap(Graphics g, String text, int y) {
        String s = text == null ? "" : text.trim();
        while (s.length() > 0) {
            int n = (s + "\n").indexOf('\n');
            while (MainCanvas.font.measure(s.substring(0, n)) > MainCanvas.screenWidth - 28) {
                int space = s.lastIndexOf(' ', n - 1);
                n = space > 0 ? space : n - 1;
            }
            if (g != null)
                MainCanvas.font.drawText(g, s.substring(0, n), MainCanvas.centerX, y, 2);
            s = s.substring(n).trim();
            y += BaseScreen.lineHeight;
        }
        return y;
    }
}
