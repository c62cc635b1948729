/*
 * Holds the four edges of a rectangle as shorts, narrowed from int on construction.
 */
package game.dorrara3;

final public class ShortRect {

    public short left;
    public short top;
    public short right;
    public short bottom;

    /**
     * The first argument is unused. Each int is cast to short, keeping its low 16 bits, so 40000
     * becomes -25536.
     */
    public ShortRect(int ignored, int left, int top, int right, int bottom) {
        this.left = (short) left;
        this.top = (short) top;
        this.right = (short) right;
        this.bottom = (short) bottom;
    }

    private static int indexOrZero(int i) {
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
