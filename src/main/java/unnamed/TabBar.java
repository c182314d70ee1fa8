/*
 * Paints a row of equal-width tabs from a vector of Commands, with the current tab in gold.
 * selectTab must run before paint, because paint reads the tabs it stores. height is set at class
 * load from labelFont, so that font must exist first.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class TabBar
{
	public static int height;
	private static TabBar instance;
	public int top;
	public int left;
	public int tabWidth;
	private Vector tabs;
	private int current;

	static
	{
		Static.regClass(48);
		cinitclone();
	}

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
		for (int i = 0; i < tabs.size(); i++)
		{
			int x = left + 5 + i * tabWidth;
			g.setColor(i == current ? 0xdaa417 : 0x303030);
			g.fillRect(x, top, tabWidth - 2, height);
			GameCanvas.labelFont.drawString(g, ((Command) tabs.elementAt(i)).caption, x + 5, top + 2, 0);
		}
	}

	public void selectTab(Vector tabs, int index)
	{
		this.tabs = tabs;
		current = index;
		tabWidth = 0;

		for (int i = 0; i < tabs.size(); i++)
		{
			// Each tab takes the widest caption plus 12 px, and paint leaves a 2 px gap. With
			// tabWidth 60 and left 0, tab 1 starts at 65 and fills 58.
			tabWidth = Math.max(tabWidth, GameCanvas.labelFont.stringWidth(((Command) tabs.elementAt(i)).caption) + 12);
		}
	}

	public static void cinitclone()
	{
		height = GameCanvas.labelFont.getHeight() + 4;
	}

	public static void clears()
	{
		instance = null;
		height = 0;
	}
}
