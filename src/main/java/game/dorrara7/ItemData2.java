/*
 * Holds plain per-item data for a list menu: a position, a slot, flag bits and two texts that
 * start out empty.
 */
package game.dorrara7;

public final class ItemData2 {

    public int left;
    public int top;
    public int slot;
    public byte flags;
    public String label = "";
    public String hint = "";

    /**
     * The menu argument is not stored; flags starts at 0.
     */
    public ItemData2(ListMenu menu) {
        this.flags = 0;
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int indexOrZero(int index) {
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
