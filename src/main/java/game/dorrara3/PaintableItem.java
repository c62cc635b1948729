/*
 * A menu element that keeps UiElement's label and action handling but draws itself by passing the
 * Graphics context and position, unchanged, to an ItemEntry, whose drawItem decides every pixel.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class PaintableItem extends UiElement {

    private final ItemEntry painter;

    public PaintableItem(Board board, String s, Action _action, ItemEntry painter) {
        super(s, _action);
        this.painter = painter;
    }

    public final void paint(Graphics g, int x, int y) {
        painter.drawItem(g, x, y);
    }

    private static int caseIndex(int i) {
        switch (i) {
            case 1:
                return 162 - 161;
            case 2:
                return 0x54 ^ 0x56;
            case 3:
                return 878 - 875;
            case 4:
                return 725 - 296 ^ 0x1a9;
            case 5:
                return 659 - 241 ^ 0x1a7;
            default:
                return 790 - 407 ^ 0x17f;
        }
    }

}
