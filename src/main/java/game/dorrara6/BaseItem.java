/*
 * A named item that pairs a label with the Action to run for it. Subclasses override paint to draw
 * themselves at a given position.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public class BaseItem {
    public String name;

    public Action callback;

    public BaseItem(String name, Action action) {
        this.name = name;
        this.callback = action;
    }

    /**
     * The base item draws nothing.
     */
    public void paint(Graphics g, int x, int y) {
    }

    /**
     * Returns the index unchanged for 1 through 5 and 0 for any other value.
     */
    private static int scaleIndex(int index) {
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
