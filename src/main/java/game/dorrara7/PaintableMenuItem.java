/*
 * Menu element that carries a UnitStats and paints an icon for it: paint draws the icon chosen by
 * the stats' level, centred at the given coordinates through GameAssets.drawCenterIcon. Label and
 * action go to Element unchanged, and the Board argument is not stored.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class PaintableMenuItem extends Element {
    private final UnitStats image;

    public PaintableMenuItem(Board board, String str, Action action, UnitStats unitStats) {
        super(str, action);
        this.image = unitStats;
    }

    public final void paint(Graphics graphics, int i, int i2) {
        // Level is read at paint time, so a changed level shows on the next repaint.
        GameAssets.drawCenterIcon(graphics, this.image.level, i, i2);
    }

    private static int mapIndex(int i) {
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
