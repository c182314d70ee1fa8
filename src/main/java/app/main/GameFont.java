/*
 * Draws and measures text in the small plain system font with one color fixed per instance.
 */
package app.main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameFont {
    private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private final int color;

    public GameFont(int color) {
        this.color = color;
    }

    public void drawText(Graphics g, String s, int x, int y, int anchor) {
        g.setFont(font);
        g.setColor(color);
        // Text is always top-anchored; anchor 0 aligns left, 2 centres, and any other value aligns
        // right.
        g.drawString(s, x, y, Graphics.TOP | (anchor == 0 ? Graphics.LEFT : anchor == 2 ? Graphics.HCENTER : Graphics.RIGHT));
    }

    public int measure(String s) {
        return font.stringWidth(s);
    }

    public String formatName(String s) {
        return s;
    }

    public int height() {
        return font.getHeight();
    }
}
