/*
 * A listed user with owned items, a numeric state, a list of option lines and the index of the
 * first option line Navigator draws.
 */
package app.friends;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Friend extends Listing {
    public Vector items = new Vector();
    public short state;
    public Vector options;
    public int page;
    public int flags;
    public short icon;
    public String info;

    public void addItem(Item item) {
        items.addElement(item);
    }

    public void refresh() {
    }

    public void prepare() {
    }

    public void draw(Graphics g, int x, int y, boolean selected) {
    }
}
