/*
 * An item identified by a short id, looked up by ItemList.findItem.
 */
package app.friends;

public final class Item {
    public short id;

    public Item(short id) {
        this.id = id;
    }
}
