package app.main;

import javax.microedition.lcdui.Graphics;

public final class Background {
    public void clear(Graphics g) {
        g.setColor(0x1E3C78);
        g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
    }

    public void draw(Graphics g, int x, int y) {
        g.setColor(0xFFFFFF);
        g.fillRect(x - 30, y - 15, 60, 30);
    }
}
