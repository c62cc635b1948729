package game.dorrara7;

import javax.microedition.lcdui.Graphics;

/**
 * List entry that draws an item with an extra mark: equipped items get a filled square behind them
 * before the item itself is painted.
 */
public final class HighlightedItem extends Element {

    private final ItemInfo5 content;

    public HighlightedItem(String modeName, Command2 action, ItemInfo5 content) {
        super(modeName, action);
        this.content = content;
    }

    public final void paint(Graphics graphics, int x, int y) {
        if (content.equipped) {
            graphics.setColor(0x7596f0);
            // A 16 by 16 square centered on x, y: at x 40 it spans 32 to 48. It is filled before
            // draw, so the item stays on top.
            graphics.fillRect(x - 8, y - 8, 16, 16);
        }
        content.draw(graphics, x, y);
    }

    private static int codeForIndex(int index) {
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

            case 0:
                return 0;
        }
        return 0;
    }
}
