/*
 * Stores each setting as record 1 of its own RecordStore named by the key, as UTF-8 text, with
 * ints kept as decimal strings. Reads give null when no record exists or an error occurs, and
 * failed writes are dropped.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public final class Settings
{
	public static String getString(String key)
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore(key, true);
			// getRecord gives null for an empty record, so a zero size becomes an empty string
			// first.
			String value = store.getNumRecords() == 0 ? null : store.getRecordSize(1) == 0 ? "" : new String(store.getRecord(1), "UTF-8");
			store.closeRecordStore();
			return value;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static int getInt(String key)
	{
		String value = getString(key);
		return value == null ? 0 : Integer.parseInt(value);
	}

	public static void putString(String key, String value)
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore(key, true);
			byte[] data = value.getBytes("UTF-8");

			if (store.getNumRecords() == 0)
			{
				store.addRecord(data, 0, data.length);
			}
			else
			{
				store.setRecord(1, data, 0, data.length);
			}

			store.closeRecordStore();
		}
		catch (Exception e)
		{
		}
	}

	public static void putInt(String key, int value)
	{
		putString(key, String.valueOf(value));
	}
}
