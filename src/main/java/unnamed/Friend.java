/*
 * Actor carrying IconRef items added in order, a status value and an optional extras list with an
 * index.
 */
package unnamed;

import java.util.Vector;

public class Friend extends Actor
{
	public Vector items = new Vector();
	public short status;
	public Vector extras;
	public int extraIndex;

	public void addItem(IconRef item)
	{
		items.addElement(item);
	}

	public void sortItems()
	{
	}

	static
	{
		Static.regClass(17);
		cinitclone();
	}

	public static void cinitclone()
	{
	}

	public static void clears()
	{
	}
}
