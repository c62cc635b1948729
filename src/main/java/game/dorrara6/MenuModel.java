/*
 * Holds a menu's state: three vectors that start empty, two scroll positions and an owning Sprite.
 * All are public and are read and written directly by callers.
 */
package game.dorrara6;

import java.util.Vector;

public final class MenuModel {
    public MenuModel() {
        items = new Vector();
        selected = new Vector();
        pending = new Vector();
    }
    public Vector items;
    public Vector selected;
    public int scrollIndex;
    public int scrollTop;
    public Vector pending;
    /**
     * Stays null until a caller assigns it.
     */
    public Sprite owner;

    private static int codeFor(int i) {
        switch(i) {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

}
