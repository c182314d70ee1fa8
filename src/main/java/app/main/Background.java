/*
 * Draws fixed-color screen backdrops: a full-screen fill, a 60 by 30 box centred on a point, an
 * outline of the area above MainCanvas.softkeyBarHeight, a centred title and a highlight
 * rectangle.
 */
package app.main;

import javax.microedition.lcdui.Graphics;

import app.friends.Viewport;

public final class Background {
    public void clear(Graphics g) {
        g.setColor(0x1E3C78);
        g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
    }

    public void draw(Graphics g, int x, int y) {
        g.setColor(0xFFFFFF);
        g.fillRect(x - 30, y - 15, 60, 30);
    }

    public void drawBackground(Graphics g) {
        g.setColor(0x5078B4);
        g.drawRect(0, 0, MainCanvas.screenWidth - 1, MainCanvas.screenHeight - MainCanvas.softkeyBarHeight - 1);
    }

    public void drawTitle(Graphics g, String title, String left, String right) {
        // The title is centred horizontally at the viewport's offsetY.
        MainCanvas.textRenderer.drawText(g, title, MainCanvas.centerX, Viewport.instance().offsetY, 2);
    }

    public void drawHighlight(Graphics g, int x, int y, int w, int h) {
        g.setColor(0xDAA417);
        g.fillRect(x, y, w, h);
    }
}
