/*
 * Draws a map actor whose level indexes MapWalker.items3 for its icon, name and description,
 * except that levels 7 to 13 take the player's text from GameAssets.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class ItemSlotView extends MovingActor {

	public final void draw(Graphics graphics) {
		// The sprite id is iconId + 5500, drawn at idX and raised by velocity.
		SpriteCache.drawSprite(graphics,
				(short) (MapWalker.items3[level].iconId + (6283 - 783)), idX, idY - velocity);
	}

	public final String getName() {
		// Levels 10 to 13 give playerName, levels 7 to 9 playerTitle, any other level the items3
		// name; getDescription splits the same way with playerNote.
		return level >= (275 - 11 ^ 0x10f) && level < (0x38d ^ 0x383)
				? level > (483 - 478 ^ 0xc) && level < 765 - 751
						? GameAssets.playerName
						: GameAssets.playerTitle
				: MapWalker.items3[level].name;
	}

	public final String getDescription() {
		return level >= 874 - 867 && level < (310 - 242 ^ 0x4a)
				? level > (35 - 23 ^ 5) && level < (353 - 277 ^ 0x42)
						? GameAssets.playerNote
						: GameAssets.playerTitle
				: MapWalker.items3[level].description;
	}

	public final boolean canMove() {
		// Both sides are constants (1 against -60), so this always returns true.
		return (184 - 94 ^ 0x5b) != (0xe7 >> 1 >> 7 << (0x94 << 3 ^ 0x4e7) ^ 527 - 0x252 ^ 0x79);
	}

	private static int codeFor(int index) {
		switch (index) {
		case 1:
			return 479 - 154 ^ 0x144;
		case 2:
			return 430 - 260 ^ 0xa8;
		case 3:
			return 0x3c4 ^ 0x3c7;
		case 4:
			return 861 - 409 ^ 0x1c0;
		case 5:
			return 209 - 204;
		default:
			return 14 - 14;
		}
	}

}
