/*
 * Immutable-by-convention pair of short coordinates, which keeps each value within the range
 * -32768 to 32767.
 */
package game.dorrara2;

public final class ShortPoint {
    public short x;
    public short y;

    public ShortPoint(short x, short y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Returns idx for 1 through 5 and 0 otherwise, so 5 gives 5 and 6 gives 0.
     */
    private static int pointCode(int idx) {
        switch (idx) {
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
        }
        return 0;
    }
}
