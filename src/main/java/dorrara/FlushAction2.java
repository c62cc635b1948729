/*
 * Action that passes its Board2 to the static Board2.flush each time it runs.
 */
package dorrara;

public final class FlushAction2 implements Action {

    /**
     * The parent board.
     */
    private Board2 owner;

    /**
     * Every run flushes the board given here, because owner is never reassigned.
     */
    public FlushAction2(Board2 a) {
        owner = a;
    }

    /**
     * Executes the flush action.
     */
    public final void run5() {
        Board2.flush(owner);
    }

    private static int lookupFlushCode(int i) {
        switch (i) {
            case 1:
                return 0x360 ^ 0x361;

            case 2:
                return 617 - 302 ^ 0x139;

            case 3:
                return 718 - 351 ^ 0x16c;

            case 4:
                return 0x247 ^ 0x243;

            case 5:
                return 259 - 129 ^ 0x87;

            default:
                return 539 - 93 ^ 0x1be;
        }
    }
}
