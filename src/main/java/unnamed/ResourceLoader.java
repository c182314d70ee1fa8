/*
 * Loads a packed resource file into a shared name-to-bytes table. The file holds a short entry
 * count, then for each entry a UTF name, an int length and the bytes. Any exception ends reading
 * silently and keeps the entries read so far, and close drops the table.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Hashtable;

public class ResourceLoader
{
	private static Hashtable entries;

	public static void open(String path)
	{
		entries = new Hashtable();

		try
		{
			DataInputStream in = new DataInputStream(ResourceLoader.class.getResourceAsStream(path));

			for (int count = in.readShort(); count > 0; count--)
			{
				String name = in.readUTF();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				entries.put(name, data);
			}

			in.close();
		}
		catch (Exception e)
		{
		}
	}

	public static Object get(String name)
	{
		return entries.get(name);
	}

	public static void close()
	{
		entries = null;
	}
}
