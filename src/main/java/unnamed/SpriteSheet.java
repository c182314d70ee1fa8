/*
 * Loads sprite data at class load from the sprite entry of the resource pack. The data holds frame
 * rectangles, layers of sprite ids with offsets, and item sprites keyed by id. The class then
 * serves layers and draws image regions. An IOException stops loading and keeps what was read, and
 * clears nulls every table.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet
{
	public static FrameInfo[] frames;
	public static SpriteLayer[] layers;
	public static Image[] images;
	public static Hashtable items;

	static
	{
		Static.regClass(13);
		cinitclone();
	}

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
		items = new Hashtable();
		ResourceLoader.open("/ongame.av");
		DataInputStream in = new DataInputStream(new ByteArrayInputStream((byte[]) ResourceLoader.get("sprite")));
		// The stream keeps its own reference to the bytes, so closing the pack table here does not
		// affect reading.
		ResourceLoader.close();

		try
		{
			int width = 1;
			int height = 1;
			frames = new FrameInfo[in.readByte()];

			for (int i = 0; i < frames.length; i++)
			{
				FrameInfo frame = frames[i] = new FrameInfo();
				frame.srcX = in.readShort();
				frame.srcY = in.readShort();
				// readByte is signed, so widths and heights range from -128 to 127.
				frame.width = in.readByte();
				frame.height = in.readByte();
				width = Math.max(width, frame.srcX + frame.width);
				// The image is sized to cover every frame; frames at (0,0,16,16) and (16,0,16,24)
				// give 32 by 24.
				height = Math.max(height, frame.srcY + frame.height);
			}

			images = new Image[] { Image.createImage(width, height) };
			layers = new SpriteLayer[in.readByte()];

			for (int i = 0; i < layers.length; i++)
			{
				SpriteLayer layer = layers[i] = new SpriteLayer();
				int count = in.readByte();
				layer.spriteIds = new short[count];
				layer.offsetX = new byte[count];
				layer.offsetY = new byte[count];

				for (int j = 0; j < count; j++)
				{
					layer.spriteIds[j] = in.readShort();
					layer.offsetX[j] = in.readByte();
					layer.offsetY[j] = in.readByte();
				}
			}

			for (int i = in.readByte(); i > 0; i--)
			{
				FrameSprite item = new FrameSprite();
				// The item goes into the table before its slot and animation are read.
				items.put(new Integer(in.readShort()), item);
				item.slot = in.readByte();
				item.animationId = in.readByte();
			}
		}
		catch (IOException e)
		{
		}
	}

	public static void clears()
	{
		frames = null;
		layers = null;
		images = null;
		items = null;
	}
}
