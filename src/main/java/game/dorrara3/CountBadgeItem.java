/*
 * Draws an item's sprite as a menu element, optionally with an animated overlay, then prints the
 * item's count beside it. Nothing is drawn when the sprite lookup returns null. The overlay frame
 * lives in the shared PlayerStats object, so every badge painted with the same stats advances the
 * same counter.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class CountBadgeItem extends UiElement {


    private final ItemRecord item;
    private final PlayerStats stats;

    public CountBadgeItem(ItemBoard board, String name, Action action, ItemRecord item, PlayerStats stats) {
        super(name, action);
        this.item = item;
        this.stats = stats;
    }

    public final void paint(Graphics g, int x, int y) {
        if (Resources.findSprite(item.spriteIndex) != null) {
            Resources.drawSpriteB(g, Resources.findSprite(item.spriteIndex).image, x, y);
            // A speed of -1 turns the overlay off; any other value indexes PlayerStats.scoreTable,
            // so it must be a valid index there.
            if (stats.speed != -1) {
                // Animated overlay; the frame counter wraps after 68
                Resources.drawRegionImage(g, (x - 9), (y - 9), 17, 17, stats.coins, PlayerStats.scoreTable[stats.speed], 0xfc0511);
                // The frame steps by 3 on each paint and wraps once it passes 68, so drawn frames
                // run 0, 3, …, 66; for example, 66 becomes 69 and is then reset to 0.
                stats.coins += 3;
                if (stats.coins > 68)
                    stats.coins = 0;
            }
            BitmapFont fonts = BitmapFont.extraFonts[3];

            String s = new StringBuffer(String.valueOf(item.count)).toString();
            // The count text is anchored 8 px right of and 1 px below the sprite position, using
            // anchor value 1.
            int x2 = x + 8;
            int y2 = y + 1;

            int anchor = 1;
            fonts.drawText(g, s, x2, y2, anchor);
        }

    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int flagForCase(int i) {
        switch (i) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
