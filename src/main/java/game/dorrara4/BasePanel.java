/*
 * Base panel whose update, paint and event hooks all do nothing, so a subclass overrides only the
 * hooks it needs.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public class BasePanel {

    public void update() {
    }

    public void paint(Graphics g) {
    }

    public void onEvent(int oId) {
    }

    /**
     * Returns keys 1 through 5 unchanged and 0 for any other key.
     */
    private static int selectConstant(int key) {
        switch (key) {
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
        }
        return 0;
    }


}
