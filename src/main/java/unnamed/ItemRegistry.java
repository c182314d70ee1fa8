/*
 * findItem returns the first IconRef in a vector with a matching id, or null. getItem reads
 * SpriteSheet.items by id.
 */
package unnamed;

import java.util.Vector;

public final class ItemRegistry
{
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
		return (ActorBase) SpriteSheet.items.get(new Integer(id));
	}
}
