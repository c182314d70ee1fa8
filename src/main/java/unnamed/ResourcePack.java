/*
 * Decodes a packed entry into an Image, returning a blank 1 by 1 image when the entry is missing
 * or cannot be decoded.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ResourcePack extends ResourceLoader
{
	public static Image getImage(String name)
	{
		try
		{
			byte[] data = (byte[]) get(name);
			return Image.createImage(data, 0, data.length);
		}
		catch (Exception e)
		{
			return Image.createImage(1, 1);
		}
	}
}
