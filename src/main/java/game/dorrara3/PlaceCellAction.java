/*
 * Passes an item's detail text to the board at a stored cell index.
 */
package game.dorrara3;

public final class PlaceCellAction implements Action {

    private Board board;
    private final ItemEntry           item;
    private final int           index;

    public PlaceCellAction(final Board board, final ItemEntry item, final int index) {
        this.board = board;
        this.item = item;
        this.index = index;
    }

    public final void run() {
        // Index 6 on a 4-column board gives x=36, y=18, at 18 pixels per cell.
        Board.place(board, item.getDetailText(), index % board.columns * 18, index / board.columns * 18);
    	
    }
}
