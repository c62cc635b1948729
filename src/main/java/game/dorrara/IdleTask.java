/*
 * An Action whose perform does nothing; the GameState passed to its constructor is not kept.
 */
package game.dorrara;

public final class IdleTask
implements Action {
    public IdleTask(GameState state) {
    }

    public final void perform() {
    }

    /**
     * Returns 1 through 5 unchanged and maps any other value, including 0 and negatives, to 0; for
     * example 7 gives 0.
     */
    private static int mapCode(int code) {
        switch (code) {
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
