/*
 * Menu item whose label and action go to MenuItem, while painting is handed entirely to the
 * ItemInfo2 renderer given at construction, which draws at the x and y the caller passes. The
 * Board argument is not kept.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class PaintableButton extends MenuItem {
    private final ItemInfo2 renderer;
    public PaintableButton(Board board, String label, Action command, ItemInfo2 renderer) {
        super(label, command);
        this.renderer = renderer;
    }
    
    public final void paint(Graphics graphics, int x, int y) {
        this.renderer.draw(graphics, x, y);
    }

    // maps 1..5 to itself, anything else to 0
    private static int slotOrZero(int i) {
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
