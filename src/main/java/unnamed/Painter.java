/*
 * Colours frame 1 gold and the others white. Frame 2 fills a 5 px square inset by 3, and other
 * frames outline a 10 by 10 rectangle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Painter
{
	public void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g)
	{
		g.setColor(frame == 1 ? 0xdaa417 : 0xffffff);

		if (frame == 2)
		{
			g.fillRect(x + 3, y + 3, 5, 5);
		}
		else
		{
			g.drawRect(x, y, 10, 10);
		}
	}
}
