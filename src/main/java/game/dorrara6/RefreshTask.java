/*
 * Action that calls refresh on the GameState3 it was built with. The state is read at run time, so
 * it reflects changes made after the task was created.
 */
package game.dorrara6;

public final class RefreshTask
implements Action {
    private GameState3 state;

    public RefreshTask(GameState3 state) {
        this.state = state;
    }

    @Override
    public final void execute() {
        this.state.refresh();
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
