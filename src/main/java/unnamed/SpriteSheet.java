package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet
{
	public static FrameInfo[] frames;
	public static SpriteLayer[] layers;
	public static Image[] images;

	public static SpriteLayer getLayer(int id)
	{
		return layers[id];
	}

	public static void drawRegion(Graphics g, int image, int srcX, int srcY, int width, int height, int x, int y, int transform, int anchor)
	{
		g.drawRegion(images[image], srcX, srcY, width, height, transform, x, y, anchor);
	}

	public static void cinitclone()
	{
	}

	public static void clears()
	{
	}
}
