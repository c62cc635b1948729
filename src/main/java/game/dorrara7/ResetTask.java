/*
 * Gives a Command2 whose run3 only clears GameState.pendingScreen.
 */
package game.dorrara7;

// Clears the pending screen.
public final class ResetTask implements Command2 {
    /**
     * The owner argument is not stored.
     */
    public ResetTask(PurchaseAction owner) {
    }

    public final void run3() {
        GameState.pendingScreen = null;
    }

    private static int codeFor(int key) {
        switch (key) {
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
