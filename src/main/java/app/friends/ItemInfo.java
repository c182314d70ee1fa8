/*
 * Holds a slot number for an item, as ItemList.findInfo returns.
 */
package app.friends;

public final class ItemInfo {
    public int slot;
}
