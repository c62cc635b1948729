/*
 * Draws and names an entity by the Walker.cells entry at its speed index, drawing sprite id iconId
 * + 5500 raised by velocity pixels. For speed 7 to 13, shared GameAssets texts replace the cell's
 * text: 10 to 13 get the range item name and description, and 7 to 9 get sharedItemText for both.
 * isAlive always returns true.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class ItemRow extends MovingEntity {
	public final void paint(Graphics g) {
		SpriteCache.drawSprite(g, (short) (Walker.cells[this.speed].iconId + 5500), this.idX, this.idY - this.velocity);
	}

	public final String getName() {
		if (this.speed >= 7 && this.speed < 14) {
			if (this.speed > 9 && this.speed < 14) {
				return GameAssets.rangeItemName;
			}
			return GameAssets.sharedItemText;
		} else {
			return Walker.cells[this.speed].nameKey;
		}
	}

	public final String getDescription() {
		if (this.speed >= 7 && this.speed < 14) {
			if (this.speed > 9 && this.speed < 14) {
				return GameAssets.rangeItemDescription;
			}
			return GameAssets.sharedItemText;
		} else {
			return Walker.cells[this.speed].descKey;
		}
	}

	public final boolean isAlive() {
		return true;
	}

	/**
	 * Returns i for 1 to 5 and 0 otherwise.
	 */
	private static int caseValue(int i) {
		switch (i) {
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
