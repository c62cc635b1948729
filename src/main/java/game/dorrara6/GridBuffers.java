/*
 * Holds four public int arrays for x, y, width and height values. None is allocated here, so each
 * stays null until other code assigns it.
 */
package game.dorrara6;

public final class GridBuffers {

    public int xCoords[];
    public int yCoords[];
    public int widths[];
    public int heights[];

    private static int selectValue(int v) {
        // Unused.
        switch (v) {
            case 1: return 0x35a ^ 0x35b;
            case 2: return 0x374 ^ 0x376;
            case 3: return 692 - 689;
            case 4: return 0x386 ^ 0x382;
            case 5: return 0x1fd ^ 0x1f8;
            default: return 652 - 163 ^ 0x1e9;
        }
    }
}
