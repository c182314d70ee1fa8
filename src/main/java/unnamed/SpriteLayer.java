/*
 * Draws one frame of a layer by looking up its sprite id in SpriteSheet.frames and passing that
 * source rectangle to SpriteSheet.drawRegion, with per-frame offsets scaled by
 * ScreenMetrics.scale.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteLayer extends y
{

	public byte layer;
	public byte step;
	public short spriteIds[];
	public byte offsetX[];
	public byte offsetY[];

	public final void drawSprite(Graphics g, int frame, int x, int y, int transform)
	{
		// With offsetX 3, scale 2 and width 20, a mirrored frame lands at x + 6 - (12 + 40) = x -
		// 46.
		FrameInfo frameInfo = SpriteSheet.frames[spriteIds[frame]];
		// a mirrored frame is shifted back by twice its offset plus its width
		SpriteSheet.drawRegion(g, frameInfo.imageId, frameInfo.srcX, frameInfo.srcY, frameInfo.width, frameInfo.height, (x + offsetX[frame] * ScreenMetrics.scale) - (transform != Transforms.mirror ? 0 : (offsetX[frame] * ScreenMetrics.scale << 1) + frameInfo.width * ScreenMetrics.scale), y + offsetY[frame] * ScreenMetrics.scale, transform, 0);
	}
}
