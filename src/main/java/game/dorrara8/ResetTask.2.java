/*
 * An Action whose run asks the game screen, fixed at construction, to cycle its target, passing
 * false.
 */
package game.dorrara8;

public final class ResetTask
implements Action {
    private GameScreen game;

    public ResetTask(GameScreen gameScreen) {
        this.game = gameScreen;
    }

    @Override
    public final void run() {
        this.game.cycleTarget(false);
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int indexOffset(int n) {
        switch (n) {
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
