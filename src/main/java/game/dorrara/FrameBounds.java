/*
 * Public holder for a rectangle, with short left, top, width and height and a byte flag, all
 * assigned directly by callers.
 */
package game.dorrara;

public final class FrameBounds {

    /**
     * Returns 1 through 5 unchanged and any other index as 0.
     */
    private static int boundsConstant(int index) {
        switch (index) {
            case 2:
                return 2;
            case 5:
                return 5;
            case 1:
                return 1;
            case 4:
                return 4;
            case 3:
                return 3;
            default:
                return 0;
        }
    }
 public byte flag;

    public short left;

    public short top;

    public short width;

    public short height;
    
}
