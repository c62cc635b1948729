/*
 * Plain holder for two ints, two strings, two shorts, a long and a boolean, with no behavior
 * except mapIndex.
 */
package game.dorrara3;

public final class RecordInfo {
    public int startIndex;
    public int endIndex;
    public String name;
    public String label;
    public short width;
    public short height;
    public long stamp;
    public boolean enabled;

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int mapIndex(int index) {
        switch (index) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }
}
