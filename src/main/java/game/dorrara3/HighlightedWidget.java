/*
 * A UI element that draws an ItemEntry at a given point, with a filled highlight behind it when
 * the entry has a bonus; label and listener go to UiElement.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class HighlightedWidget extends UiElement {

    private final ItemEntry target;

    public HighlightedWidget(Board board, String label, Action listener, ItemEntry entry) {
        super(label, listener);
        this.target = entry;
    }

    public final void paint(Graphics graphics, int x, int y) {
        if (this.target.hasBonus) {
            // The 16x16 square is centred on (x, y) and drawn first, so the item paints over it.
            graphics.setColor(7706352);
            graphics.fillRect(x - 8, y - 8, 16, 16);
        }

        this.target.drawItem(graphics, x, y);
    }

    private static int clampOrdinal(int value) {
        switch (value) {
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
