/*
 * Menu item drawn as a sprite rather than text. The label and handler go to the MenuItem
 * constructor, and paint draws the sprite chosen by the template's level at the given coordinates
 * through Resources.drawSpriteMedium.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class DrawableMenuItem extends MenuItem {
    /**
     * Only its level field is used; it picks the sprite that paint draws.
     */
    private final ItemTemplate label9;

    public DrawableMenuItem(Board board, String label, Action handler, ItemTemplate label9) {
        super(label, handler);
        this.label9 = label9;
    }

    public final void paint(Graphics graphics, int x, int y) {
        Resources.drawSpriteMedium(graphics, this.label9.level, x, y);
    }

    /**
     * Returns the index itself for 1 through 5 and 0 for any other value.
     */
    private static int flagForIndex(int index) {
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
            default:
                return 0;
        }
    }
}
