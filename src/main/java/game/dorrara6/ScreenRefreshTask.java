/*
 * Action that calls refreshScreen on the GameState3 it was built with, so the screen refresh runs
 * only when this task is executed.
 */
package game.dorrara6;

public final class ScreenRefreshTask
implements Action {
    private GameState3 state;

    public ScreenRefreshTask(GameState3 state) {
        this.state = state;
    }

    @Override
    public final void execute() {
        this.state.refreshScreen();
    }

    /**
     * Returns the argument for 1 through 5 and 0 for any other value.
     */
    private static int pickConstant(int index) {
        switch (index) {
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
