/*
 * Draws a sprite whose animation frame is picked from a sprite cache entry found by offsetting
 * targetId, and places a type image from subState above it. update cycles the frame index only
 * while status is 1 and otherwise defers to the superclass. drawAt draws the entry's first frame
 * inside a clip rectangle instead of the current one. setPosition does nothing and isActive always
 * returns true.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite3 extends CharacterSprite {

	public short targetId;

	public byte frameCount;

	private byte frameIndex2;

	public AnimatedSprite3() {
		type = (byte) (430 - 373 ^ 0x38);
		state = (byte) (0x3f ^ 0x3d);
	}

	public void draw(Graphics g) {
		SpriteEntry sprite;
		// The region is drawn only when the cache holds an entry and its logicFlag is false; the
		// source rows start at paletteIndex * frameIndex2, so each frame is a strip paletteIndex
		// pixels high.
		if ((sprite = SpriteCache.getSprite((short) (targetId + (0x2ca ^ 0x12a2)))) != null
				&& !sprite.logicFlag) {
			g.drawRegion(
					SpriteCache.getSprite((short) (targetId + (0x36d ^ 0x1305))).image,
					467 - 198 ^ 0x10d, super.paletteIndex * frameIndex2,
					super.blockSize, super.paletteIndex, 0x14f ^ 0x14f, super.idX, super.idY, 0x399 ^ 0x3b8);
		}

		Image image;
		// The type image is skipped when it is the shared button image, and otherwise sits
		// paletteIndex + 5 pixels above idY.
		if (!(image = GameScreen.loadTypeImage(super.subState)).equals(Resources.buttonImage)) {
			g.drawImage(image, super.idX, super.idY - super.paletteIndex
					- (718 - 713), 753 - 316 ^ 0x194);
		}

	}

	public void drawAt(Graphics g, int x, int y) {
		g.setClip(
				x - (17 - 7),
				144 - 112 - super.paletteIndex,
				642 - 169 ^ 0x1cd,
				538 - 326 ^ 0xc2);
		SpriteEntry sprite;
		if ((sprite = SpriteCache.getSprite((short) (targetId + (0x2d ^ 0x1045)))) != null
				&& !sprite.logicFlag) {
			// The source region starts at the image origin, so this always shows the first frame
			// whatever frameIndex2 holds.
			g.drawRegion(SpriteCache.getSprite((short) (targetId + (5176 - 976))).image,
					902 - 902, 0x50 ^ 0x50, super.blockSize, super.paletteIndex,
					0x1ed ^ 0x1ed, x,
					(660 - 209 ^ 0x1e3) - (super.paletteIndex), 632 - 290 ^ 0x147);
		}
	}

	public void update() {
		if (status != 921 - 920) {
			super.update();
		} else {
			// advance the animation every fourth tick
			if (Game3.tick % (526 - 522) == 0) {
				frameIndex2 = (byte) (frameIndex2 + (583 - 582));
			}

			// Once the index reaches frameCount it is reset; with a frameCount of zero or less
			// this happens on every update.
			if (frameIndex2 >= frameCount) {
				frameIndex2 = (byte) (601 - 298 ^ 0x12f);
			}

		}
	}

	@Override
	public void setPosition(short x, short y) {
	}

	@Override
	public boolean isActive() {
		return (0x118 ^ 0x119) != 0;
	}

	/**
	 * Returns the type field, not state.
	 */
	public int getState() {
		return type;
	}

	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 2 - 1;
		case 2:
			return 475 - 473;
		case 3:
			return 841 - 838;
		case 4:
			return 0x181 ^ 0x185;
		case 5:
			return 68 - 64 ^ 1;
		default:
			return 609 - 414 ^ 0xc3;
		}
	}
}
