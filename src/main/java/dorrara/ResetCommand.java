/*
 * An Action that clears Game.dialog when executed; the BalanceCheckTask argument is not stored.
 */
package dorrara;

public final class ResetCommand implements Action {

    public ResetCommand(final BalanceCheckTask balanceCheckTask) {
    }

    public final void execute() {
        Game.dialog = null;
    }

    /**
     * Yields 1..5 unchanged and 0 for other inputs; e.g. 881-414 = 467 and 467 ^ 0x1d2 = 1.
     */
    private static int constantFor(final int n) {
        switch (n) {
            case 1: {
                return 881 - 414 ^ 0x1d2;
            }
            case 3: {
                return 0x1f9 ^ 0x1fa;
            }
            case 4: {
                return 0x3c6 ^ 0x3c2;
            }
            case 2: {
                return 257 - 255;
            }
            case 5: {
                return 613 - 453 ^ 0xa5;
            }
            default: {
                return 0x313 ^ 0x313;
            }
        }
    }
}
