/*
 * Adapts a GameState into an Action: perform calls the handler's execute, so the state's logic
 * runs wherever Actions are triggered.
 */
package game.dorrara;

public final class DelegatingTask implements Action {
    private GameState handler;

    public DelegatingTask(GameState handler) {
        this.handler = handler;
    }
    @Override
    public final void perform() {

        this.handler.execute();
    }
    /**
     * Returns the index for 1 to 5 and 0 otherwise, e.g. 5 gives 5.
     */
    private static int selectFlag(int index) {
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
