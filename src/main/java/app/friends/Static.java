/*
 * Appends each registered int, boxed, to a private list in call order.
 */
package app.friends;

import java.util.Vector;

public final class Static {
    private static Vector staticvector = new Vector();

    public static void regClass(int i) {
        staticvector.addElement(new Integer(i));
    }
}
