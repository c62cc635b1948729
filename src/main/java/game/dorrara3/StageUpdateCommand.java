/*
 * Action that calls updateStage on the board it was built with.
 */
package game.dorrara3;

public final class StageUpdateCommand implements Action {
    private Board2 board;

    /**
     * The board is kept so the stage update runs against it later.
     */
    public StageUpdateCommand(final Board2 board) {
        this.board = board;
    }
    
    @Override
    public final void execute() {
        this.board.updateStage();
    }

    /**
     * Returns n for 1 through 5 and 0 otherwise.
     */
    private static int lookupCode(final int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
