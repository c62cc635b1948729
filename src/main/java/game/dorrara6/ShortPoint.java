/*
 * Holds a pair of short coordinates and a limit that starts at 0. It stores them and has no
 * behaviour of its own.
 */
package game.dorrara6;

public final class ShortPoint {
    public short x;

    public short y;

    public short limit = (short) (0x2b7^0x2b7);

    public ShortPoint() {
    }

    /**
     * Maps 1..5 to themselves and every other value to 0.
     */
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
