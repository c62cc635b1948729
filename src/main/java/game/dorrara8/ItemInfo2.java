/*
 * Plain data holder with a label, a byte level and a short cost; the numeric fields start at 0.
 */
package game.dorrara8;

public final class ItemInfo2 {
    public String label;
    public byte level = 0;
    public short cost = 0;

    /**
     * Returns 1 through 5 unchanged and 0 for all other values.
     */
    private static int option(int value) {
        switch (value) {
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
