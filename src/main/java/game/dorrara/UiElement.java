/*
 * Base menu entry holding a label and the Action it runs; subclasses override paint to draw
 * themselves at a given centre.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public class UiElement {
    public Action handler;
    public String label;

    public UiElement(String label, Action handler) {
        this.label = label;
        this.handler = handler;
    }

    /**
     * Draws nothing by default.
     */
    public void paint(Graphics graphics, int x, int y) {
    }

    /**
     * Returns the key itself for 1 through 5 and 0 for any other value.
     */
    private static int mapIndex(int key) {
        switch (key) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
