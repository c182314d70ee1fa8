package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FrameSprite extends ActorBase {
	public short imageIndex;

	/**
	 * Flipped x works out to x - (offset + width) * scale, e.g. offset 3, width 10, scale 2 gives
	 * x - 26 instead of x + 6.
	 */
	public final void paintFrame(Graphics graphics, int frameIndex, int x, int y, int direction) {
		SpriteLayer layer = SpriteSheet.getLayer(animationId);
		// frameIndex must be valid for the layer's spriteIds, offsetX and offsetY alike.
		FrameInfo frameInfo = SpriteSheet.frames[layer.spriteIds[frameIndex]];
		// when mirrored, the horizontal offset is reflected around the anchor
		SpriteSheet.drawRegion(graphics, imageIndex,
				frameInfo.srcX, frameInfo.srcY,
				frameInfo.width, frameInfo.height,
				x + layer.offsetX[frameIndex] * ScreenMetrics.scale -
						(direction == Transforms.mirror ?
								(layer.offsetX[frameIndex] * ScreenMetrics.scale << 1) + frameInfo.width * ScreenMetrics.scale :
								0),
				y + layer.offsetY[frameIndex] * ScreenMetrics.scale, direction, 0);
	}
}
