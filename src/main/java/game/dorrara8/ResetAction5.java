/*
 * Action whose run4 clears the shared static GameCanvas.dialog reference by setting it to null.
 */
package game.dorrara8;

public final class ResetAction5 implements Action {
    public final void run4() {
        GameCanvas.dialog = null;
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int option(int value) {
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
