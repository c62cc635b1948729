/*
 * Placeholder Action: perform does nothing, and the constructor discards the Board it receives.
 */
package game.dorrara;

public final class NoOpTask implements Action {
    public NoOpTask(Board board) {
        super();
    }

    public final void perform() {
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other value.
     */
    private static int switchValue(int value) {
        switch (value) {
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
