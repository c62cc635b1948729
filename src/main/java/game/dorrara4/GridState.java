/*
 * Holds public grid selection state: an owning Sprite, a cursor position, a selected value, and
 * Vectors of rows, columns and cells. It has no behavior of its own.
 */
package game.dorrara4;

import java.util.Vector;

public final class GridState
{
    public Sprite owner;
    public int cursorX;
    public int cursorY;
    public int selected;
    public Vector rows;
    public Vector columns;
    public Vector cells;

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int smallIndex(final int n) {
        switch (n) {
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
