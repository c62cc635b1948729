/*
 * Draws one item slot inside a menu. It draws a small sprite for the item's resource entry, an
 * optional dark square behind it, an optional progress bar driven by the shared ItemTemplate, and
 * the item's count. Painting changes the template's stack field, so each call to paint advances
 * the bar by one step.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class ItemSlot extends MenuItem {

    private Board2 game;
    private final ItemRecord item;
    private final int count;
    private final ItemTemplate effect;

    public ItemSlot(Board2 menu, String s, Action a, ItemRecord item, int orig, ItemTemplate effect) {
        super(s, a);
        this.game = menu;
        this.item = item;
        this.count = orig;
        this.effect = effect;
    }

    @Override
    public final void paint(Graphics g, int x, int y) {
        // Nothing is drawn when the lookup fails. The same lookup runs again for the sprite below,
        // so it must still give a non-null entry at that point.
        if (Resources.findEntry(item.index) == null) {
            return;
        }
        int f;
        // In the mode whose value is 0 the offset is tick times 42. In every other mode it is
        // zero.
        if (Board2.modes[Board2.modeIndex] == 0) {
            f = game.tick * (44 - 2);
        } else {
            f = 0;
        }
        // The square is skipped only when count minus the offset equals mapWidth. For example,
        // count 5, offset 0 and mapWidth 5 draw no square.
        if (count - f != game.mapWidth) {
            g.setColor(3276851);
            g.fillRect(x - 7, y - 7, 16, 16);
        }
        Resources.drawSpriteSmall(g, Resources.findEntry(item.index).level, x, y);
        // A weight of -1 means no bar. Any other weight indexes ItemTemplate.cachedValues.
        if (effect.weight != -1) {
            Resources.drawProgressBar(g, x - 9, y - 9, 17, 17,
                    effect.stack, ItemTemplate.cachedValues[effect.weight], 16516369);
            // The bar is drawn before stack advances by 3, so the drawn values run 0, 3, …, 66.
            // The next step reaches 69, which is past 68, so stack wraps back to 0.
            effect.stack += 3;
            if (effect.stack > 68) {
                effect.stack = 0;
            }
        }
        BitmapFont.fontFrames[3].drawString(g, new StringBuffer().append(item.count).toString(), x + 8, y + 1, 1);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int lookupValue(int index) {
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
