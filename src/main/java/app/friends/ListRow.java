/*
 * Plain record for one list row: id, name, info text and width.
 */
package app.friends;

public final class ListRow {
    public int id;
    public String name;
    public String info;
    public int width;
}
