/*
 * MenuItem that paints through an ItemInfo2, first filling a 16x16 square centred on the point
 * whenever that info has a bonus.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class HighlightedMenuItem extends MenuItem {
    public HighlightedMenuItem(String s, Action command2, ItemInfo2 info) {
        super(s, command2);
        view = info;
    }

    public final void paint(Graphics g, int i, int j) {
        if (view.hasBonus) {
            // The square is filled before view.draw, so it appears underneath the item's own
            // drawing.
            g.setColor(7706352);
            g.fillRect(i - 8, j - 8, 16, 16);
        }
        view.draw(g, i, j);
    }

    private final ItemInfo2 view;
    
    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int decodeIndex(int i) {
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
        }
        return 0;
    }
}
