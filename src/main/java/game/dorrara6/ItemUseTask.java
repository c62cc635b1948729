/*
 * Action that hands its Board to the static Board.buildCommands when run. The board is fixed when
 * the task is built, so each run rebuilds commands for that same board.
 */
package game.dorrara6;

public final class ItemUseTask
implements Action {
    private Board board;

    public ItemUseTask(Board board) {
        this.board = board;
    }

    @Override
    public final void run2() {
        Board.buildCommands(this.board);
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
