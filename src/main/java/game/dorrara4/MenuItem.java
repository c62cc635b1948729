/*
 * Base menu entry holding a label and the Action it triggers; paint here draws nothing, so
 * subclasses such as SlotView do the drawing.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public class MenuItem {
    public String label;
    public Action listener;

    public MenuItem(String label, Action listener) {
        this.label = label;
        this.listener = listener;
    }

    public void paint(Graphics graphics, int x, int y) {
    }

    /**
     * Returns 1 to 5 unchanged (case 1 computes 9 ^ 8 = 1) and 0 for any other index.
     */
    private static int indexToWeight(int index) {
        switch(index) {
            case 1:
                return 9 ^ 8;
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
