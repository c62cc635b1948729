/*
 * A labelled item with an action that draws one fixed frame, chosen at construction from a frame
 * table.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class FrameSprite extends BaseItem
{
	private final short[] frames;
	private final int frameIndex;

	public final void paint(Graphics graphics, int x, int y)
	{
		// The frame value is offset by 1000 and cast to short to form the sprite id, so frame
		// value 7 draws id 1007.
		SpriteCache.drawSprite(graphics, (short)(frames[frameIndex] + 1000), x, y);
	}

	private static int pickConstantE(int selector)
	{
		switch (selector) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		default:
			return 0;
		}
	}

	public FrameSprite(MapScreen mapScreen, String label, Action action, short[] frames, int frameIndex)
	{
		super(label, action);
		this.frames = frames;
		this.frameIndex = frameIndex;
	}
}
