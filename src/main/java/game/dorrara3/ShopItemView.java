/*
 * Provides the shop icon and text for a MovingEntity whose level indexes Sprite.slots. The icon is
 * the slot's iconIndex plus 5500, drawn delay pixels above idY, and levels 7 to 13 use shared
 * GameAssets text instead of the slot's own.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class ShopItemView extends MovingEntity {
    public final void drawItem(Graphics g) {
        SpriteCache.drawSprite(g, (short)(Sprite.slots[level].iconIndex + 5500), idX, idY - delay);
    }

    public final String getName() {
        // Levels 10 to 13 return statusText, levels 7 to 9 return messageText, and every other
        // level returns the slot's own name.
        if ((level >= 7) && (level < 14)) {
            if ((level > 9) && (level < 14)) {
                return GameAssets.statusText;
            } else {
                return GameAssets.messageText;
            }
        } else {
            return (Sprite.slots[level]).name;
        }
    }

    public final String getDescription() {
        // Uses the same level ranges as getName, but returns titleText for levels 10 to 13.
        if ((level >= 7) && (level < 14)) {
            if ((level > 9) && (level < 14)) {
                return GameAssets.titleText;
            } else {
                return GameAssets.messageText;
            }
        } else {
            return (Sprite.slots[level]).description;
        }
    }

    public final boolean isDone() {
        return true;
    }

    private static int mapIndex(int index) {
        switch (index) {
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
