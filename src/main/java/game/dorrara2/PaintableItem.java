/*
 * A menu element that draws itself through another object. Its label and action go to the Element
 * constructor. paint hands the graphics and centre coordinates unchanged to the Unit given at
 * construction, so that Unit decides what appears.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class PaintableItem extends Element {

    private final Unit painter;

    public PaintableItem(Board board, String label, Action action, Unit painter) {
        super(label, action);
        this.painter = painter;
    }

    public final void paint(Graphics g, int centerX, int centerY) {
    	painter.draw(g, centerX, centerY);
    }

    private static int normalizeIndex(int i) {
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
