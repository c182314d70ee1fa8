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

	public void paintAvatar(Graphics g, int x, int y, boolean selected)
	{
	}
}
