/*
 * Action that, when executed, asks the board to build its cell menu.
 */
package game.dorrara5;

public final class LevelTickAction implements Action {

    private Board board;

    public LevelTickAction(Board board) {
        this.board = board;
    }

    public final void execute() {
        this.board.buildCellMenu();
    }

    private static int selectConstant(int index) {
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
