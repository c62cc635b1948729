/*
 * Menu widget that draws an Item and marks it with a filled square while the item is selected.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class HighlightedSprite extends Widget {
    private final Item spriteSet;
    public HighlightedSprite(final Board board, final String s, final Action action, final Item spriteSet) {
        super(s, action);
        this.spriteSet = spriteSet;
    }

    public final void render(Graphics g, final int x, final int y) {
        // The 16x16 square is centred on (x, y) and filled before the item is drawn, so the item
        // appears on top of the highlight.
        if (this.spriteSet.selected) {
            g.setColor(0x7596F0);
            g.fillRect(x - 8, y - 8, 16, 16);
        }
        this.spriteSet.draw(g, x, y);
    }

    private static int selectShift(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
