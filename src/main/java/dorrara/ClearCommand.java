/*
 * An Action whose run5 clears Game.pendingAction; the SendDialogAction passed to the constructor
 * is not stored, so every instance behaves the same.
 */
package dorrara;

public final class ClearCommand
implements Action {
    public void run5() {
        Game.pendingAction = null;
    }

    public ClearCommand(SendDialogAction sendDialogAction) {
    }

    private static int selectOpcode(int n) {
        switch (n) {
            case 0: {
                return 0;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
