/*
 * Draws the shared look: a solid background, a logo outline, a bold title centred at the title
 * bar's top and a filled selection bar.
 */
package main;

import javax.microedition.lcdui.Graphics;

import unnamed.TitleBar;

public final class Skin
{
	public void drawBackground(Graphics g)
	{
		g.setColor(0x1d4e89);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
	}

	public void drawLogo(Graphics g, int x, int y)
	{
		g.setColor(0xffffff);
		// The 80-pixel outline is centred on x with its top at y.
		g.drawRoundRect(x - 40, y, 80, 24, 8, 8);
	}

	public void paintFrame(Graphics g)
	{
	}

	public void paintHeader(Graphics g, String title, String left, String right)
	{
		GameCanvas.boldFont.drawString(g, title, GameCanvas.centerX, TitleBar.getInstance().top, 2);
	}

	public void paintSelection(Graphics g, int x, int y, int width, int height)
	{
		g.setColor(0xdaa417);
		g.fillRect(x, y, width, height);
	}
}
