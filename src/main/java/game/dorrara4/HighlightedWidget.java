/*
 * Draws a menu entry as a ShopItem, with a filled 16-by-16 square behind it when the item's
 * showTime flag is set.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class HighlightedWidget extends MenuItem
{
    private final ShopItem item;

    public HighlightedWidget(final GameState gameState, final String s, final Action action, final ShopItem item) {
        super(s, action);
        this.item = item;
    }

    public final void paint(final Graphics graphics, final int n, final int n2) {
        if (this.item.showTime) {
            graphics.setColor(7706352);
            // The square is centered on (n, n2), spanning 8 pixels on each side. It is filled
            // before the item is drawn, so the item stays on top.
            graphics.fillRect(n - 8, n2 - 8, 16, 16);
        }
        this.item.draw(graphics, n, n2);
    }

    /**
     * Returns n for 1 through 5 and 0 otherwise.
     */
    private static int smallIndex(final int n) {
        switch (n) {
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
