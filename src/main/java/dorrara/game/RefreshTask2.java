/*
 * Forwards execution to the refresh method of the scheduler supplied at construction.
 */
package dorrara.game;

public final class RefreshTask2 implements MenuAction {
    private GameState3 scheduler;

    public RefreshTask2(GameState3 scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void execute() {
        this.scheduler.refresh();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other code.
     */
    private static int pickAmount(int code) {
        switch (code) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
