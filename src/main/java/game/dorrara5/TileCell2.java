/*
 * Holds three public short fields that callers read and write directly, plus a private helper that
 * maps small codes.
 */
package game.dorrara5;

/**
 * Holder of three short values.
 */
public final class TileCell2 {

    public short left;

    public short top;

    public short step = 0;

    /**
     * Returns the input unchanged for 1 through 5 and 0 for anything else, so choose(3) gives 3
     * while choose(7) or choose(-1) gives 0.
     */
    private static int choose(final int val) {
        switch (val) {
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
