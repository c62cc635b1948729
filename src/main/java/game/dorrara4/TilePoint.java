/*
 * Mutable pair of short coordinates plus a kind byte, with public fields and no behaviour.
 */
package game.dorrara4;

public final class TilePoint
{
    public short x;
    public short y;
    /**
     * 489 ^ 0x1e1 evaluates to 8, so each new point starts with kind 8, while x and y start at 0.
     */
    public byte kind = (byte) (603 - 114 ^ 0x1e1);

    /**
     * Returns 1 to 5 unchanged and 0 for other values.
     */
    private static int selectDefault(int i) {
        switch (i) {
            case 1:
                return 114 - 72 ^ 0x2b;
            case 2:
                return 149 - 147;
            case 3:
                return 603 - 128 ^ 0x1d8;
            case 4:
                return 592 - 588;
            case 5:
                return 145 - 140;
            default:
                return 0x92 ^ 0x92;
        }
    }
}
