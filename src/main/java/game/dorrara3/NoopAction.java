/*
 * Action whose run does nothing; the board passed to its constructor is not kept.
 */
package game.dorrara3;

public final class NoopAction implements Action {

    public NoopAction(Board board) {
    }

    public final void run() {
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int lookupIndex(int p0) {
        switch (p0) {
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
