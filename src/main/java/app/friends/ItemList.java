/*
 * Static helpers for item lookup and icons; findItem scans a vector of Item in order and returns
 * the first whose id matches, or null when none does.
 */
package app.friends;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemList {
    public static Item findItem(Vector items, int id) {
        for (int i = 0; i < items.size(); i++)
            if (((Item) items.elementAt(i)).id == id)
                return (Item) items.elementAt(i);
        return null;
    }

    public static ItemInfo findInfo(short id) {
        return new ItemInfo();
    }

    public static Image findIcon(short id) {
        return null;
    }

    public static void drawIcon(Graphics g, int id, int x, int y, int anchor) {
    }
}
