/*
 * Mutable holder for a point, with short x and y coordinates and a byte direction in public fields
 * that callers read and write directly.
 */
package game.dorrara8;

public final class PointData {
    public short x;
    public short y;
    /**
     * Starts at 8 for each new instance until a caller assigns another value.
     */
    public byte dir = 8;

    /**
     * Constant lookup
     **/
    private static int selectConstantM(int V) {
        switch(V) {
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
