/*
 * Base class for screen elements with an x, y position and a visibility flag. paint and update are
 * empty here, so a plain Widget neither draws nor changes anything unless a subclass overrides
 * them.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public class Widget {

    public Widget() {
    }

    public void paint(Graphics g) {
    }

    public void update() {
    }

    public int x;
    public int y;
    public boolean visible;

    private static int selectConst(int n) {
        switch (n) {
            case 0x00000001:
                return 173 - 42 ^ 0x82;
            case 0x00000002:
                return 0x30c ^ 0x30e;
            case 0x00000003:
                return 0x318 ^ 0x31b;
            case 0x00000004:
                return 0x2d7 ^ 0x2d3;
            case 0x00000005:
                return 459 - 454;
        }
        return 393 - 393;
    }
}
