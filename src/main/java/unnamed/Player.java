/*
 * Extends Friend with scene data. paintAvatar draws sprite 0 of layer 0, then draws each IconRef
 * in the items list from Friend on top in order, all with the same mirror transform.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Player extends Friend
{
	public int state;
	public Vector wearItems = new Vector();
	public short iconId = -1;
	public String status = "";

	public void addWearItem(WearItem item)
	{
		wearItems.addElement(item);
	}

	public void updateAppearance()
	{
	}

	public void paintAvatar(Graphics g, int x, int y, boolean mirrored)
	{
		int transform = mirrored ? Transforms.mirror : 0;
		SpriteSheet.getLayer(0).drawSprite(g, 0, x, y, transform);

		for (int i = 0; i < items.size(); i++)
		{
			((FrameSprite) ItemRegistry.getItem(((IconRef) items.elementAt(i)).id)).paintFrame(g, 0, x, y, transform);
		}
	}
}
