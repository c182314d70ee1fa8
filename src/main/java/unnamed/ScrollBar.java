/*
 * Draws a 4 px scroll thumb only when the content is taller than the view. Its offset and height
 * scale by view over content.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollBar
{
	private static ScrollBar instance;
	private int viewHeight;
	private int contentHeight;
	private int position;

	public static ScrollBar getInstance()
	{
		if (instance == null)
		{
			instance = new ScrollBar();
		}

		return instance;
	}

	public void setup(int viewHeight, int contentHeight, int position)
	{
		this.viewHeight = viewHeight;
		this.contentHeight = contentHeight;
		this.position = position;
	}

	public void update(int position, int target)
	{
		this.position = position;
	}

	public void paint(Graphics g, int x, int y)
	{
		if (contentHeight > viewHeight)
		{
			g.setClip(x, y, 4, viewHeight);
			g.setColor(0xffffff);
			// With view 100, content 400 and position 60, the thumb starts 15 px down and is 25 px
			// tall.
			g.fillRect(x, y + position * viewHeight / contentHeight, 4, viewHeight * viewHeight / contentHeight);
		}
	}
}
