/*
 * Draws an item icon that rises as timer grows, and names and describes it from the Mobile.sprites
 * entry for its level or, for levels 7 to 13, from GameAssets text.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class ItemSprite extends MovingSprite {
    public final void paint(Graphics g) {
        // The cache id is iconId plus 5500, and subtracting timer from idY lifts the drawing as
        // timer grows.
        SpriteCache.drawSprite(g, (short) (Mobile.sprites[this.level].iconId + (6283 - 783)), this.idX, this.idY - this.timer);
    }

    public final String getName() {
        // Levels 10 to 13 return playerName and 7 to 9 return serverName; other levels index
        // Mobile.sprites and must be valid there.
        if (this.level >= (275 - 11 ^ 0x10f) && this.level < (0x38d ^ 0x383))
        {
            if (this.level > (483 - 478 ^ 0xc) && this.level < 765 - 751)
            {
                return GameAssets.playerName;
            }

            return GameAssets.serverName;
        }

        return Mobile.sprites[this.level].name;
    }

    public final String getDescription() {
        // Uses the same ranges as getName: 10 to 13 give announcement and 7 to 9 give serverName.
        if (this.level >= 874 - 867 && this.level < (310 - 242 ^ 0x4a))
        {
            if (this.level > (35 - 23 ^ 5) && this.level < (353 - 277 ^ 0x42))
            {
                return GameAssets.announcement;
            }

            return GameAssets.serverName;
        }

        return Mobile.sprites[this.level].description;
    }


    public final boolean isFinished() {
        // Always true, since the tested value is 1.
        return (184 - 94 ^ 0x5b) != 0;
    }

        /**
         * Returns its argument for 1 through 5, else 0.
         */
        private static int indexFor(int val) {
        switch (val) {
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
