/*
 * Draws an NPC marker and supplies its name and description from GameCanvas.npcs, indexed by
 * level; levels 7 to 13 use fixed Resources texts instead.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class ItemMarker extends MovingActor {

    public final void paint(Graphics graphics) {
        // The sprite id is the NPC's kind plus 5500, drawn at idX and raised by speed.
        SpriteManager.drawSprite(graphics, (short) (GameCanvas.npcs[level].kind + (6283 - 783)), idX, idY - speed);
    }

    public final String getName() {
        // The outer bounds evaluate to 7 and 14 and the inner ones to 9 and 14, so levels 10 to 13
        // give textA and levels 7 to 9 give textB.
        if (level >= (275 - 11 ^ 0x10f) && level < (0x38d ^ 0x383)) {
            if (level > (483 - 478 ^ 0xc) && level < 765 - 751) {
                return Resources.textA;
            }
            return Resources.textB;
        }
        return GameCanvas.npcs[level].name;
    }

    public final String getDescription() {
        if (level >= 874 - 867 && level < 14) {
            if (level > 9 && level < 14) {
                return Resources.textC;
            }
            return Resources.textB;
        }
        return GameCanvas.npcs[level].description;
    }

    public final boolean isInteractive() {
        return true;
    }

    private static int lookupValue(int key) {
        switch (key) {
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
