/*
 * A mutable pair of shorts; the constructor stores its first argument as col and its second as
 * row.
 */
package game.dorrara7;

public final class ShortPair {
    public short col;
    public short row;

    public ShortPair(short x, short y) {
        this.col = x;
        this.row = y;
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise; case 1 is 238 ^ 239 = 1.
     */
    private static int constFor(int i) {
        switch (i) {
            case 1:
                return 267 - 29 ^ 0xef;
            case 2:
                return 0x22c ^ 0x22e;
            case 3:
                return 594 - 430 ^ 0xa7;
            case 4:
                return 7 - 3;
            case 5:
                return 0x31 ^ 0x34;
            default:
                return 212 - 212;
        }
    }
}
