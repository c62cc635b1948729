/*
 * A mutable pair of short coordinates set by the constructor; callers holding int values must
 * narrow them to short before building one.
 */
package game.dorrara8;

public final class ShortPoint {

    public ShortPoint(short x, short y) {
        this.x = x;
        this.y = y;
    }

    public short x;
    public short y;

    private static int selectConst(int n) {
        switch (n) {
            case 0x00000001:
                return 1;
            case 0x00000002:
                return 0x22c ^ 0x22e;
            case 0x00000003:
                return 594 - 430 ^ 0xa7;
            case 0x00000004:
                return 4;
            case 0x00000005:
                return 0x31 ^ 0x34;
        }
        return 0;
    }
}
