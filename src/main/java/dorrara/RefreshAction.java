/*
 * Turns a menu action into a call to refresh on the board it was built with.
 */
package dorrara;

public final class RefreshAction implements Action {
    private Board board;

    public RefreshAction(Board board) {
        this.board = board;
    }

    public final void perform() {
        board.refresh();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value, so 9 gives 0.
     */
    private static int refreshKey(int i) {
        switch (i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }
}
