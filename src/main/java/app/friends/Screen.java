/*
 * Shared layout constants: a gap of 2 and a scale of 1.
 */
package app.friends;

public final class Screen {
    public static int gap = 2;
    public static int scale = 1;
}
