/*
 * An Effect that also carries an id and a display name.
 */
package app.friends;

public class Listing extends Effect {
    public int id;
    public String name;
}
