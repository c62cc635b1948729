/*
 * Action that only forwards run5 to refresh on the Board2 passed to its constructor.
 */
package dorrara;

public final class RefreshCommand4 implements Action {
    private Board2 owner;

    public RefreshCommand4(Board2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run5() {
        this.owner.refresh();
    }

    /**
     * Returns 1 to 5 unchanged; any other value gives 0.
     */
    private static int smallIndex(int value) {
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
