/*
 * Loads a packed resource archive into a name-to-bytes table, then serves strings and images from
 * it until close drops the table.
 */
package app.friends;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ResourceLoader {
    private static Hashtable entries;

    public static void open(String archive) {
        entries = new Hashtable();
        try {
            DataInputStream in = new DataInputStream(ResourceLoader.class.getResourceAsStream(archive));
            // Archive layout is a short entry count, then per entry a UTF name, an int length and
            // that many bytes; a read error keeps the entries already read.
            for (int count = in.readShort(); count > 0; count--) {
                String name = in.readUTF();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                entries.put(name, data);
            }
            in.close();
        } catch (IOException e) {
        }
    }

    public static String getString(String name) {
        return new String((byte[]) entries.get(name));
    }

    public static Image loadImage(String name) {
        try {
            byte[] data = (byte[]) entries.get(name);
            return Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            // Any failure, including a name not in the table, yields a 1 by 1 image instead of an
            // exception.
            return Image.createImage(1, 1);
        }
    }

    public static void close() {
        entries = null;
    }
}
