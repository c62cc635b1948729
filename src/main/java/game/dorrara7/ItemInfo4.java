/*
 * Plain holder for one list menu entry: level, count, kind, label, tooltip and options. The
 * constructor gives label, tooltip and options non-null starting values, with options as a
 * one-element array.
 */
package game.dorrara7;

public final class ItemInfo4 {

    public int level;

    public int count;

    public String label;

    public short kind;

    public String[] options;

    public String tooltip;

    /**
     * The list menu screen argument is not stored.
     */
    public ItemInfo4(final ListMenuScreen listMenuScreen) {
        label = "";
        String[] options = new String[0x1];
        options[0x0] = "";
        this.options = options;
        tooltip = "";
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise.
     */
    private static int indexOrZero(int i) {
        switch (i) {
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
