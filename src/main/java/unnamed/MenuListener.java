/*
 * Works in two modes. With index -1, execute opens a menu with one entry per name, each a copy
 * that holds its own index. Choosing an entry sends message -45 with id, type and codes[index], so
 * codes needs at least as many elements as names.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class MenuListener implements Action
{
	private String[] names;
	private int id;
	private byte type;
	private byte[] codes;
	private int index = -1;

	MenuListener(FriendListScreen screen, String cacheKey, String[] names, int id, byte type, byte[] codes)
	{
		this.names = names;
		this.id = id;
		this.type = type;
		this.codes = codes;
	}

	public final void execute()
	{
		if (index >= 0)
		{
			NetworkState.getInstance().sendChoice((byte) -45, id, type, codes[index]);
			return;
		}

		Vector items = new Vector();

		for (int i = 0; i < names.length; i++)
		{
			MenuListener entry = new MenuListener(null, null, names, id, type, codes);
			entry.index = i;
			items.addElement(new Command(names[i], entry));
		}

		GameCanvas.menu.show(items, 0);
	}
}
