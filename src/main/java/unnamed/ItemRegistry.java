package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final class ItemRegistry
{
	public static Hashtable templates = new Hashtable();

	public static IconRef findItem(Vector items, int id)
	{
		for (int i = 0; i < items.size(); i++)
		{
			if (((IconRef) items.elementAt(i)).id == id)
			{
				return (IconRef) items.elementAt(i);
			}
		}

		return null;
	}

	public static ActorBase getItem(short id)
	{
		ActorBase item = (ActorBase) templates.get(new Integer(id));

		if (item == null)
		{
			templates.put(new Integer(id), item = new ActorBase());
			item.slot = 0;
		}

		return item;
	}
}
