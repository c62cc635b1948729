/*
 * An Action that, when run, calls openCurrent on the Board it was built with and then
 * Game3.refresh, in that order.
 */
package game.dorrara6;

public final class RefreshPanelCommand implements Action {
    /**
     * Set only by the constructor; run2 dereferences it, so a null owner fails on the first run.
     */
    private Board owner;

    public RefreshPanelCommand(Board owner) {
        this.owner = owner;
    }

    public void run2() {
        owner.openCurrent();
        Game3.refresh();
    }

    // Returns values 1..5 unchanged, 0 for anything else.
    private static int indexOrZero(int i) {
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
            default:
                return 0;
        }
    }
}
