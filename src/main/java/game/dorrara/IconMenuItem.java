/*
 * Menu entry that hands its label key and action to UiElement and paints itself by drawing the
 * held unit data's imageId as an icon at the given coordinates.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

/**
 * Menu entry that draws an icon.
 */
public final class IconMenuItem extends UiElement {
    private final UnitData icon;

    public IconMenuItem(Screen screen, String key, Action action, UnitData icon) {
        super(key, action);
        this.icon = icon;
    }

    public void paint(Graphics g, int x, int y) {
        Resources.drawIconB(g, this.icon.imageId, x, y);
    }

    /**
     * Returns its argument for 1 through 5 and 0 for every other input.
     */
    private static int constant(int i) {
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
