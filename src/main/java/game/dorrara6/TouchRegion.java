/*
 * Data holder for a rectangle, with byte left and top and short width, height and padding; its
 * helper returns 1 to 5 unchanged and 0 otherwise.
 */
package game.dorrara6;

public final class TouchRegion {
    public byte left, top;
    public short width, height, padding;

    private static int sizeFor(int p0) {
        switch (p0) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
