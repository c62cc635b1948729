/*
 * Action whose run has no effect; the Board given to the constructor is not stored.
 */
package game.dorrara4;

public final class EmptyCommand implements Action {
    public EmptyCommand(final Board board) {
    }

    @Override
    public final void run() {
    }

    /**
     * Returns j for 1 through 5 and 0 for any other value.
     */
    private static int unitCost(final int j) {
        switch (j) {
            case 1:
                return 484 - 20 ^ 0x1d1;
            case 2:
                return 0x16e ^ 0x16c;
            case 3:
                return 592 - 449 ^ 0x8c;
            case 4:
                return 404 - 301 ^ 0x63;
            case 5:
                return 478 - 195 ^ 0x11e;
            default:
                return 387 - 355 ^ 0x20;
        }
    }
}
