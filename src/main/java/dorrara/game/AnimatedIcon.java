/*
 * Scene element that draws a single sprite taken from a frame table. The frame index is fixed when
 * the element is built, and drawing adds 1000 to the stored frame value to get the sprite id
 * passed to the sprite cache.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class AnimatedIcon extends SceneElement {

	private final short frames[];
	private final int frameIndex;

	public AnimatedIcon(GameScreen2 owner, String name,
			MenuAction listener, short frames[], int frameIndex) {
		super(name, listener);
		this.frames = frames;
		this.frameIndex = frameIndex;
	}

	public final void draw(Graphics graphics, int posX,
			int posY) {
		SpriteCache.drawSprite(graphics,
				(short) (frames[frameIndex] + 1000), posX, posY);
	}

	private static int selectorValue(int selector) {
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
}
