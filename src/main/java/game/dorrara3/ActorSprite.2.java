/*
 * Draws and labels an entity in one of two modes chosen by frameIndex2: value 6 uses the entry
 * GameAssets.randomPhrase returns for level, and any other value uses the template for level.
 * isDone always reports true.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class ActorSprite extends MovingEntity {

	public ActorSprite() {
	}

	@Override
	public void paint(Graphics graphics) {
		if (this.frameIndex2 == 6) {
			GameAssets.drawSpriteB(graphics, GameAssets.randomPhrase(this.level).iconId, this.idX, this.idY - this.delay);
		} else {
			// Template icons come from SpriteCache with an id offset of 5500, so iconId 12 draws
			// sprite 5512; both branches raise the sprite by delay pixels.
			SpriteCache.drawSprite(graphics, (short) (GameAssets.getTemplate((byte) this.level).iconId + 5500), this.idX, this.idY - this.delay);
		}
	}

	@Override
	public final String getLabel() {
		if (this.frameIndex2 == 6) {
			return GameAssets.randomPhrase(this.level).name;
		}
		return GameAssets.getTemplate(this.level).name;
	}

	@Override
	public boolean isDone() {
		return true;
	}

	// Unused: returns 1..5 unchanged, anything else as 0.
	private static int normalizeIndex(int value) {
		switch (value) {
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
