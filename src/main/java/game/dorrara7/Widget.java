/*
 * A base class with a position and a visibility flag, plus update and paint hooks whose bodies are
 * empty for subclasses to override.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public class Widget {
    public int x;
    public int y;
    public boolean visible;

    public void update() {
    }

    public void paint(Graphics g) {
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise; case 1 is 131 ^ 130 = 1.
     */
    private static int constFor(int i) {
        switch (i) {
            case 1:
                return 173 - 42 ^ 0x82;
            case 2:
                return 0x30c ^ 0x30e;
            case 3:
                return 0x318 ^ 0x31b;
            case 4:
                return 0x2d7 ^ 0x2d3;
            case 5:
                return 459 - 454;
            default:
                return 393 - 393;
        }
    }
}
