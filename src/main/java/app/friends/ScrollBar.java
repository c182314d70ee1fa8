/*
 * Draws a 4-pixel thumb whose position and length follow the view-to-content ratio, only when
 * content is taller than the view.
 */
package app.friends;

import javax.microedition.lcdui.Graphics;

public final class ScrollBar {
    private static ScrollBar instance = new ScrollBar();
    private int viewHeight;
    private int contentHeight;
    private int position;

    public static ScrollBar instance() {
        return instance;
    }

    public void setMetrics(int viewHeight, int contentHeight, int offset) {
        this.viewHeight = viewHeight;
        this.contentHeight = contentHeight;
        position = offset;
    }

    public void setPosition(int offset, int range) {
        position = offset;
    }

    public void draw(Graphics g, int x, int y) {
        if (contentHeight > viewHeight) {
            g.setClip(x, y, 4, viewHeight);
            g.setColor(0xFFFFFF);
            // View 100, content 400 and position 150 give a thumb that starts 37 pixels down and
            // is 25 long.
            g.fillRect(x, y + position * viewHeight / contentHeight, 4, viewHeight * viewHeight / contentHeight);
        }
    }
}
