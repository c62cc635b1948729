/*
 * Holds one page entry's fields and has no logic beyond a private helper.
 */
package game.dorrara5;

public final class PageInfo {
    public int startIndex;
    public int total;
    public short kind;
    public String name;
    public String description;
    public short flags;
    public boolean unlocked;
    public long cooldown;

    /**
     * Returns 1 through 5 unchanged; any other value, including 0 or a negative, gives 0.
     */
    private static int mapIndexValue(int index) {
        switch (index) {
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
