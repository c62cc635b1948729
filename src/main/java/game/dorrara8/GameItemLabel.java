/*
 * Paints a game item as a labeled menu entry, optionally over a highlight square.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class GameItemLabel extends LabeledItem {
    private final GameItem item;

    public GameItemLabel(Board board, String label, Action action, GameItem item) {
        super(label, action);
        this.item = item;
    }

    public final void paint(final Graphics g, final int x, final int y) {
        if (this.item.showTime) {
            // When showTime is set, a 16 by 16 square in 0x7596F0 centered on (x, y) is filled
            // first, so the item drawn next appears on top of it.
            g.setColor(0x7596F0);
            g.fillRect(x - 8, y - 8, 16, 16);
        }

        this.item.draw(g, x, y);
    }

    private static int keyPart(int h) {
        switch (h) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
