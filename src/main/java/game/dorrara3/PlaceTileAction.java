package game.dorrara3;

/**
 * Action that passes an item's detail text to the board at the board's
 * current cell. Unlike PlaceCellAction, the cell is taken from the board
 * rather than from a given index.
 */
public final class PlaceTileAction implements Action {

    private Board board;
    private final ItemEntry           item;

    public PlaceTileAction(final Board board, final ItemEntry item) {
        this.board = board;
        this.item = item;
    }

    /**
     * Executes the placement by converting the board's current cell into 
     * grid coordinates (x, y) and applying the board update.
     */
    public final void run() {
        // Calculate x and y coordinates from the single cell index, 18 pixels per cell.
        Board.place(board, item.getDetailText(), this.board.cell % this.board.columns * 18, this.board.cell / this.board.columns * 18);

    }
}
