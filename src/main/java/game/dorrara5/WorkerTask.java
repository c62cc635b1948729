/*
 * An Action that calls drawSelection on the Board it was built with each time it executes.
 */
package game.dorrara5;

public final class WorkerTask implements Action {

    private Board owner;

    public WorkerTask(Board board) {
        owner = board;
    }

    public final void execute() {
        owner.drawSelection();
    }

    /**
     * Returns idx unchanged for 1 through 5, so the case written 0|4|1 gives 5, and 0 for any
     * other value.
     */
    private static int codeForIndex(int idx) {
        switch (idx) {
            case 0 | 1:
                return 639 - 638;
            case 0 | 2:
                return 0x3a1 ^ 0x3a3;
            case 0 | 3:
                return 479 - 244 ^ 0xe8;
            case 0 | 4:
                return 332 - 261 ^ 0x43;
            case 0 | 4 | 1:
                return 689 - 308 ^ 0x178;
        }
        return 0x0 ^ 0xc ^ 0xc;
    }
}
