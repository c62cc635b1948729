/*
 * Holds four edge coordinates as shorts. The constructor narrows its int arguments, so values
 * outside the short range wrap: 40000 becomes -25536. The id argument is not kept.
 */
package game.dorrara7;

public final class Rect {

    public short left;
    public short top;
    public short right;
    public short bottom;

    public Rect(int id, int left, int top, int right, int bottom) {
        this.left = (short) left;
        this.top = (short) top;
        this.right = (short) right;
        this.bottom = (short) bottom;
    }

    private static int constantFor(int index) { switch(index) { case 1: return (901) ^ (900); case 2: return (0x341) ^ (0x343); case 3: return (0x6b) ^ (0x68); case 4: return (0x8f) ^ (0x8b); case 5: return (0x334) ^ (0x331); default: return 0x2c3 ^ 0x2c3; } }
}
