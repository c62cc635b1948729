/*
 * Draws and names an item in one of two ways, chosen by its frame index: 6 looks up random text by
 * level, and any other value looks up a template.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class ActorSprite extends MenuItem4 {
	public final void paintItem(Graphics graphics) {
		if (this.frameIndex2 == 6) {
			Resources.drawIcon(graphics, Resources.randomText(this.level).iconId,
					this.idX, this.idY - this.velocity);
		} else {
			// The sprite id is the template's icon id plus 5500. Both branches draw lifted by the
			// velocity.
			SpriteCache.drawSprite(graphics, (short) (Resources.getTemplate((byte) this.level).iconId + 5500),
					this.idX, this.idY - this.velocity);
		}

	}

	public final String getLabel() {
		if (this.frameIndex2 == 6) {
			return Resources.randomText(this.level).name;
		} else {
			return Resources.getTemplate(this.level).name;
		}
	}

	public final boolean canMove() {
		// This evaluates to 109, so it never returns false.
		return (44 - 33 ^ 8 ^ 100 ^ 10) != 0;
	}

	private static int mapSmallConstant(int value) {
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
