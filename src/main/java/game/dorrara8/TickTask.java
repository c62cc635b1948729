/*
 * Action that forwards each run to the Board's tick method.
 */
package game.dorrara8;

public final class TickTask implements Action {
    private Board game;

    public TickTask(Board game) {
        this.game = game;
    }

    @Override
    public final void run4() {
        this.game.tick();
    }

    /**
     * Maps 1 to 5 to themselves and any other value to 0.
     */
    private static int decodeIndex(int p0) {
        switch (p0) {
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
