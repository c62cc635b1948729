/*
 * Action that, on perform, opens the unit menu of the board given at construction by calling the
 * static Board.openUnitMenu.
 */
package dorrara.game;

public final class ReloadCommand2 implements Action {
    private Board board;

    public ReloadCommand2(Board board) {
        this.board = board;
    }

    public final void perform() {
        Board.openUnitMenu(this.board);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for other keys.
     */
    private static int switchValue(int switchKey) {
        switch (switchKey) {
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
