/*
 * Draws and names an entity whose speedLevel indexes GameCanvas.spriteTypes. The sprite drawn is
 * that type's spriteId plus 5500, raised by velocity. Levels 7 to 13 take shared GameAssets texts
 * instead of the type's own.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class SideMenuEntry extends MovingEntity {

	public final void draw(Graphics g) {
		SpriteManager.drawSprite(g, (short) ((GameCanvas.spriteTypes[speedLevel]).spriteId + 5500), idX, idY - velocity);
	}

	public final String getName() {
		// Levels 10 to 13 use the title and levels 7 to 9 the subtitle; all other levels use the
		// type's name.
		if (speedLevel >= 7 && speedLevel < 14)
			if (speedLevel > 9 && speedLevel < 14)
				return GameAssets.title;
			else
				return GameAssets.subtitle;
		return (GameCanvas.spriteTypes[speedLevel]).name;
	}

	public final String getDescription() {
		// Levels 10 to 13 use the caption and levels 7 to 9 the subtitle.
		if (speedLevel >= 7 && speedLevel < 14)
			if (speedLevel > 9 && speedLevel < 14)
				return GameAssets.caption;
			else
				return GameAssets.subtitle;
		return (GameCanvas.spriteTypes[speedLevel]).description;
	}

	public final boolean canMove() {
		return true;
	}

	private static int lookupValue(int code) {
        switch (code) {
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
