package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class ListItemView extends MovingEntity {

    /**
     * Draws the ListItemView on the specified Graphics.
     *
     * @param g The Graphics.
     */
public final void drawItem(Graphics g) {
    int spriteIndex = 108 - 80 ^ 0x1c;
    int startY = ((ItemDef[]) GameAssets.tileSets.elementAt(spriteIndex))[level].startY;
    int x = idX; 
    int y = idY - delay; 
    SpriteCache.drawSprite(g, startY, x, y);
}

/**
 * Returns the label of the ListItemView.
 *
 * @return The label.
 */
public final String getLabel() {
    int spriteIndex = 712 - 244 ^ 0x1d4;
    return ((ItemDef[]) GameAssets.tileSets.elementAt(spriteIndex))[level].label;
}

/**
 * Checks if the ListItemView is done.
 *
 * @return True if the ListItemView is done, false otherwise.
 */
public final boolean isDone() {
    return (773 - 306 ^ 0x1d2) != 0;
}
    private static int indexMap(int i) {
        switch(i) {
            case 1: return 349 - 348;
            case 2: return 124 - 82 ^ 0x28;
            case 3: return 683 - 295 ^ 0x187;
            case 4: return 679 - 406 ^ 0x115;
            case 5: return 325 - 320;
            default: return 43 - 32 ^ 0xb;
        }
    }
}
