/*
 * An Action that, when run, calls fireRight() on the ListMenu2 given to its constructor.
 */
package game.dorrara4;

public final class FlushAction2 implements Action {
    public FlushAction2(ListMenu2 listmenu) {
        screen = listmenu;
    }

    public final void run() {
        screen.fireRight();
    }

    /** Maps an index to a value. */
    private static int indexToConst(int i) {
        // Returns i for 1 through 5 and 0 otherwise.
        switch (i) {
            case 1:
                return 471 - 3 ^ 0x1d5;
            case 2:
                return 734 - 732;
            case 3:
                return 692 - 204 ^ 0x1eb;
            case 4:
                return 5 ^ 1;
            case 5:
                return 0x3b8 ^ 0x3bd;
            default:
                return 450 - 450;
        }
    }

    private ListMenu2 screen;

}
