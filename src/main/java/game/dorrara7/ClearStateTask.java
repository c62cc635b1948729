/*
 * Command that, when run, sets the shared GameState.loaded to null; the GameScreen2 passed to the
 * constructor is not kept.
 */
package game.dorrara7;

public final class ClearStateTask implements Command2 {
    public ClearStateTask(GameScreen2 g) {
    }

    /** Clears GameState.loaded. */
    public final void run3() {
        GameState.loaded = null;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapLevel(int i) {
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
