/*
 * Action that shows an item's detail text as a board tip at a cell index fixed at construction
 * instead of the live cursor, using 18-unit cells.
 */
package game.dorrara5;

public final class PlaceItemIndexAction implements Action
{
    private Board board;
    private final ItemInfo2 item;
    private final int index;
    
    public PlaceItemIndexAction(final Board board, final ItemInfo2 item, final int index) {
        this.board = board;
        this.item = item;
        this.index = index;
    }
    
    public final void execute() {
        // Column is index % columns and row is index / columns; with 4 columns, index 9 gives x 18
        // and y 36.
        Board.showTip(this.board, this.item.getDetailText(), this.index % this.board.columns * 18, this.index / this.board.columns * 18);
    }
    
    private static int pickIndex(final int n) {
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
