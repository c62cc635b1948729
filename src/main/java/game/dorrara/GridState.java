/*
 * Holds a grid's state in public fields that other code reads and writes directly, with no methods
 * acting on them.
 */
package game.dorrara;

import java.util.Vector;

public final class GridState {

    public Actor map;
    public Vector rows;
    public Vector columns;
    public Vector selection;
    public int width;
    public int height;
    public int cursor;

    /**
     * Returns 1 to 5 unchanged and 0 for anything else, so -2, 0 and 6 all give 0.
     */
    private static int indexOrZero(int value) {
        switch (value) {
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
