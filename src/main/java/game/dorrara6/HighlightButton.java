/*
 * Menu entry that paints an Item, first filling a 16-pixel square behind it when the item is
 * equipped.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class HighlightButton extends BaseItem {

    private final Item content;

    public HighlightButton(String s, Action action, Item item) {
        super(s, action);
        content = item;
    }

    public final void paint(Graphics graphics, int i, int j) {
        if (content.isEquipped) {
            graphics.setColor(7706352);
            // Offsets of 8 center the square on (i, j), covering i-8 through i+7.
            graphics.fillRect(i - 8, j - 8, 16, 16);
        }
        // Drawn after the fill so the item stays on top.
        content.draw(graphics, i, j);
    }

    private static int getSwitchValue(int i) {
        switch (i) {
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
