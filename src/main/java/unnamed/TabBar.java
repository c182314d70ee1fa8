package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TabBar
{
	public static int height;
	private static TabBar instance;
	public int top;
	public int tabWidth;

	public static TabBar getInstance()
	{
		if (instance == null)
		{
			instance = new TabBar();
		}

		return instance;
	}

	public void paint(Graphics g)
	{
	}

	public void selectTab(Object tabs, int index)
	{
	}

	public static void cinitclone()
	{
	}

	public static void clears()
	{
	}
}
