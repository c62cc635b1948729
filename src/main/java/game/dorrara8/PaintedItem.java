/*
 * Labeled menu item whose paint draws a frame chosen by the level of the ObjectData given at
 * construction; the Board argument is not kept.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class PaintedItem extends LabeledItem {
    private final ObjectData state;

    public PaintedItem(Board board, String label, Action action, ObjectData state) {
        super(label, action);
        this.state = state;
    }

    public final void paint(Graphics g, int x, int y) {
        // level is read on every paint, so a change to the shared state shows at the next redraw.
        Resources.drawFrameB(g, this.state.level, x, y);
    }

    private static int slotIndex(int i) {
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
