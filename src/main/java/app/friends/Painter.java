/*
 * Draws a marker: frame 2 fills a 5-pixel inset square, other frames outline a 10-pixel square;
 * frame 1 gets its own color.
 */
package app.friends;

import javax.microedition.lcdui.Graphics;

public final class Painter {
    public void draw(int frame, int x, int y, int transform, int anchor, Graphics g) {
        g.setColor(frame == 1 ? 0xFFA000 : 0xFFFFFF);
        if (frame == 2)
            g.fillRect(x + 3, y + 3, 5, 5);
        else
            g.drawRect(x, y, 10, 10);
    }
}
