/*
 * Menu action that, each time it runs, calls cycleTarget(false) on the GameScreen2 passed to its
 * constructor.
 */
package dorrara.game;

public final class ResetAction10 implements MenuAction {
    private GameScreen2 game;

    public ResetAction10(GameScreen2 gameScreen2) {
        this.game = gameScreen2;
    }

    public final void execute() {
        this.game.cycleTarget(false);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, such as 7 or -1.
     */
    private static int indexOrZero(int index) {
        switch (index) {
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
