/*
 * Base type carrying a numeric kind, extended by Listing and Friend.
 */
package app.friends;

public class Effect {
    public int kind;
}
