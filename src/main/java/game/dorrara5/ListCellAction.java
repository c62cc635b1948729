package game.dorrara5;

/** Codes 21 and 25: the commands of the cell under the cursor, shown as the menu (Board2.buildCommands). */
public final class ListCellAction implements Action {
    private Board2 board;

    public ListCellAction(Board2 board) {
        this.board = board;
    }

    /**
     * Rebuilds the cell's commands each time it runs.
     */
    public final void execute() {
        Board2.buildCommands(this.board);
    }
}
