/*
 * Wraps a GameState3 and, when performed, hands it to the static GameState3.confirmAction; the
 * state is fixed at construction.
 */
package game.dorrara;

public final class RunAction implements Action {

    private GameState3 task;

    public RunAction(GameState3 afterAction) {
        task = afterAction;
    }

    public final void perform() {
        GameState3.confirmAction(task);
    }

    // Returns the value itself for 1..5, otherwise 0
    private static int valueOrZero(int value) {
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
