/*
 * Holds seven public int settings and a flags word that callers read and write directly; all of
 * them start at 0.
 */
package game.dorrara4;

public final class ViewConfig {
    public int originX;
    public int originY;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public int scale;
    public int flags = 0x2ec ^ 0x2ec;

    /**
     * Returns 1 through 5 unchanged and 0 for any other index.
     */
    private static int pickValue(int index) {
        switch (index) {
            case 1:
                return 0x312 ^ 0x313;
            case 2:
                return 952 - 950;
            case 3:
                return 0x20c ^ 0x20f;
            case 4:
                return 565 - 458 ^ 0x6f;
            case 5:
                return 5 ^ 0;
            default:
                return 979 - 979;
        }
    }

}
