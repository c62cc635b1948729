/*
 * Base UI element whose update, paint and onKey hooks do nothing. A subclass that leaves a hook
 * alone gets that no-op behavior.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public class Widget2 {
    public void update(){}
    public void paint(Graphics g){}
    public void onKey(int key){}

    /**
     * Returns 1 through 5 unchanged and maps any other value to 0.
     */
    private static int caseIndex(int i) {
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
