/*
 * Draws a menu entry as an item sprite followed by its count instead of plain text. paint looks up
 * the sprite by the record's typeId among GameResources' secondary entries and draws it at the
 * given point. It then writes count in bank font 3, eight pixels to the right and one pixel lower.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class CountLabel extends MenuItem
{
    private final ItemRecord item;

    public CountLabel(final GameState gameState, final String s, final Action action, final ItemRecord item) {
        super(s, action);
        this.item = item;
    }

    public final void paint(final Graphics graphics, final int n, final int n2) {
        GameResources.drawSpriteWide(graphics, GameResources.findSecondaryEntryById(this.item.typeId).sprite, n, n2, 3);
        BitmapFont.bankFonts[3].drawString(graphics, new StringBuffer(String.valueOf(this.item.count)).toString(), n + 8, n2 + 1, 1);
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
