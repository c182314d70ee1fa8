package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class IconCache
{
	public static Image getIcon(short id)
	{
		return null;
	}

	public static void drawIcon(Graphics g, int id, int x, int y, int anchor)
	{
	}
}
