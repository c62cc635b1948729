/*
 * Clears the selection of a Board2 as an Action, by passing the board given at construction to
 * Board2.clearSelection when execute runs.
 */
package game.dorrara5;

public final class ClearSelectionCommand implements Action {

    private Board2 list;

    public ClearSelectionCommand(Board2 list) {
        this.list = list;
    }

    public final void execute() {
        Board2.clearSelection(list);
    }

    /**
     * Returns the code itself for 1 through 5 and 0 for any other value, e.g. 3 gives 3 and 9
     * gives 0.
     */
    private static int mapCode(int code) {
        switch (code) {
            default:
                return 0;
            case 4:
                return 4;
            case 1:
                return 1;
            case 5:
                return 5;
            case 3:
                return 3;
            case 2:
                return 2;
        }
    }

}
