/*
 * Adapts a Board2 to the Action interface, so running the action just calls that board's execute
 * method.
 */
package dorrara;

public final class ActionRunner implements Action {
    private Board2 target;

    public ActionRunner(Board2 board) {
        target = board;
    }

    public final void run5() {
        target.execute();
    }

    /**
     * Returns i unchanged for 1 to 5 and 0 for any other value.
     */
    private static int mapIndex(int i) {
        switch (i) {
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
        return 0;
    }
}
