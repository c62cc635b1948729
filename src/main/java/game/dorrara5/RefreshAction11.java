/*
 * An Action that, when run, asks its board to rebuild the selection menu.
 */
package game.dorrara5;

public final class RefreshAction11 implements Action {

    @Override
    public final void execute() {
        // Delegates entirely to the board. This action keeps no state of its own.
        state.buildSelectionMenu();
    }

    public RefreshAction11(Board board) {
        state = board;
    }
    private Board state;

    /**
     * Returns 1 through 5 unchanged and 0 for any other value, such as -1.
     */
    private static int pickLevel(int caseId) {
        switch (caseId) {
            default:
                return 0;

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
    }

}
