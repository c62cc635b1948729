/*
 * Base for screens on a SoftKeyBar: paint draws only the bar, onIndex ignores selection, and reset
 * reruns the bar's update.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen2 extends SoftKeyBar {
    public void paint(Graphics graphics) {
        super.paint(graphics);
    }

    /**
     * This is a no-op, so an index change does nothing unless a subclass overrides it.
     */
    public void onIndex(int index) {
    }

    public void reset() {
        super.update();
    }

    // Unused; maps 1..5 to themselves and everything else to 0
    private static int mapCode(int code) {
        switch (code) {
            case 1:
                return 855 - 854;
            case 2:
                return 361 - 82 ^ 0x115;
            case 3:
                return 761 - 482 ^ 0x114;
            case 4:
                return 0x2c5 ^ 0x2c1;
            case 5:
                return 670 - 320 ^ 0x15b;
            default:
                return 272 - 272;
        }
    }
}
