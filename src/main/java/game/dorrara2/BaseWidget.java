/*
 * Base screen element with a position and a visibility flag; paint and update do nothing here, so
 * subclasses override them to draw and to step each frame.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public class BaseWidget {
    public int x;
    public int y;
    public boolean visible;

    public void paint(Graphics g) {
    }

    public void update() {
    }

    /**
     * Returns idx unchanged when it is 1 through 5 and 0 for anything else, so 3 gives 3 and 9
     * gives 0.
     */
    private static int widgetCode(int idx) {
        switch (idx) {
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
