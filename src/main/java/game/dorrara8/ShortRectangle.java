/*
 * Holds four edge coordinates narrowed to short. Values outside -32768 to 32767 wrap around, so
 * 40000 becomes -25536.
 */
package game.dorrara8;

public final class ShortRectangle {
    public short left;
    public short top;
    public short right;
    public short bottom;
    
    public ShortRectangle(final int id, final int left, final int top, final int right, final int bottom) {
        this.left = (short)left;
        this.top = (short)top;
        this.right = (short)right;
        this.bottom = (short)bottom;
    }
}
