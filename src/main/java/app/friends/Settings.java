/*
 * Stores each setting in its own record store named by the key, as UTF-8 text in record 1.
 */
package app.friends;

import javax.microedition.rms.RecordStore;

public final class Settings {
    public static String getString(String key) {
        try {
            // Opens without creating, so a key never set throws and the catch returns null; an
            // empty record reads as an empty string.
            RecordStore store = RecordStore.openRecordStore(key, false);
            byte[] data = store.getRecord(1);
            String value = data == null ? "" : new String(data, "UTF-8");
            store.closeRecordStore();
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    public static int getInt(String key) {
        String value = getString(key);
        // A missing setting reads as 0.
        return value == null ? 0 : Integer.parseInt(value);
    }

    public static void setString(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes("UTF-8");
            // A new store gets its first record as id 1, which later writes overwrite.
            if (store.getNumRecords() == 0)
                store.addRecord(data, 0, data.length);
            else
                store.setRecord(1, data, 0, data.length);
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public static void setInt(String key, int value) {
        setString(key, String.valueOf(value));
    }
}
