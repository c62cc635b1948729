/*
 * The base menu entry, holding a label and the MenuAction it triggers; draw does nothing here, so
 * subclasses such as SceneActor paint at the given centre point.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public class SceneElement {

    public String name;
    /**
     * Stored as given; this class never reads it itself.
     */
    public MenuAction listener;

    public SceneElement(String name, MenuAction listener) {
        this.name = name;
        this.listener = listener;
    }

    // overridden by subclasses to draw the element
    public void draw(Graphics g, int cx, int cy) {
    }

    // returns the argument for 1..5, otherwise 0
    private static int lookupValue(int code) {
        switch (code) {
            case 0x01: return 0xa9 ^ 0xa8;
            case 0x02: return 2;
            case 0x03: return 3;
            case 0x04: return 4;
            case 0x05: return 5;
            default:   return 0;
        }
    }

}
