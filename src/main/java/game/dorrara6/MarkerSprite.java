/*
 * Draws a sprite and reports a name, both taken from the ResourceTable entry at index level in the
 * first tile set of GameAssets.tileSets.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class MarkerSprite extends MovingSprite {
    public final void draw(Graphics graphics) {
        // Tile-set index is 28 ^ 0x1c = 0, and the drawn y position is raised by elevation.
        SpriteCache.drawSprite(graphics, ((ResourceTable[]) GameAssets.tileSets.elementAt(108 - 80 ^ 0x1c))[this.level].originY, this.idX, this.idY - this.elevation);
    }

    public final String getName() {
        return ((ResourceTable[]) GameAssets.tileSets.elementAt(712 - 244 ^ 0x1d4))[this.level].label;
    }

    public final boolean isFinished() {
        // 467 ^ 0x1d2 = 1, so this always returns true.
        return (773 - 306 ^ 0x1d2) != 0;
    }

    /**
     * Maps 1 to 5 to themselves and other values to 0.
     */
    private static int indexOrZero(int index) {
        switch (index) {
            case 1: {
                return 349 - 348;
            }
            case 2: {
                return 124 - 82 ^ 0x28;
            }
            case 3: {
                return 683 - 295 ^ 0x187;
            }
            case 4: {
                return 679 - 406 ^ 0x115;
            }
            case 5: {
                return 325 - 320;
            }
        }
        return 43 - 32 ^ 0xb;
    }
}
