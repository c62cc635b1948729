/*
 * An Action whose execute does nothing; the Board2 passed to the constructor is ignored.
 */
package game.dorrara5;

public final class NullTask implements Action {

    public NullTask(Board2 board) {
    }

    public final void execute() {
    }

    /**
     * Returns idx unchanged for 1 through 5, so the case written 0|4|1 gives 5, and 0 for any
     * other value.
     */
    private static int codeForIndex(int idx) {
        switch (idx) {
            case 0 | 1:
                return 468 - 467;
            case 0 | 2:
                return 0x132 ^ 0x130;
            case 0 | 3:
                return 543 - 125 ^ 0x1a1;
            case 0 | 4:
                return 684 - 497 ^ 0xbf;
            case 0 | 4 | 1:
                return 863 - 480 ^ 0x17a;
        }
        return 827 - 827;
    }
}
