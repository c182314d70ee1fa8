package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollBar
{
	private static ScrollBar instance;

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
	}

	public void update(int position, int target)
	{
	}

	public void paint(Graphics g, int x, int y)
	{
	}
}
