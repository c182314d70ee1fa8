/*
 * Wraps a medium system font of one style with a fixed colour, for measuring, drawing and
 * word-wrapping text.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameFont
{
	private Font font;
	private int color;

	public GameFont(int style, int color)
	{
		font = Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_MEDIUM);
		this.color = color;
	}

	public int getHeight()
	{
		return font.getHeight();
	}

	public int stringWidth(String text)
	{
		return font.stringWidth(text);
	}

	public String formatText(String text)
	{
		return text;
	}

	public void drawString(Graphics g, String text, int x, int y, int anchor)
	{
		g.setFont(font);
		g.setColor(color);
		// Anchor 2 centres the text on x and any other value left-aligns it; y is always the top.
		g.drawString(text, x, y, Graphics.TOP | (anchor == 2 ? Graphics.HCENTER : Graphics.LEFT));
	}

	/**
	 * Words split on single spaces are added while the joined line fits width, and a word wider
	 * than width takes a line alone. Empty text gives one empty line.
	 */
	public Vector wrap(String text, int width)
	{
		Vector lines = new Vector();
		String line = "";

		for (int start = 0, end; start <= text.length(); start = end + 1)
		{
			end = text.indexOf(' ', start);

			if (end < 0)
			{
				end = text.length();
			}

			String word = text.substring(start, end);

			if (line.length() > 0 && stringWidth(line + " " + word) > width)
			{
				lines.addElement(line);
				line = word;
			}
			else
			{
				line = line.length() > 0 ? line + " " + word : word;
			}
		}

		lines.addElement(line);
		return lines;
	}
}
