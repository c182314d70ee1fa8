/*
 * Source rectangle of one frame: image id, top-left corner and size.
 */
package unnamed;

public final class FrameInfo
{
	public int imageId;
	public int srcX;
	public int srcY;
	public int width;
	public int height;
}
