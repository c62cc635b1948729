/*
 * Action that shows an item's detail text as a tip on the board, placed at the cell under the
 * board's current cursor.
 */
package game.dorrara5;

public final class PlaceItemAction implements Action
{
    private Board board;
    private final ItemInfo2 item;
    
    public PlaceItemAction(final Board board, final ItemInfo2 item) {
        this.board = board;
        this.item = item;
    }
    
    public final void execute() {
        // The row factor works out to 18 (94 ^ 216 = 134, minus 116), so with 5 columns cursor 7
        // gives x 36 and y 18.
        Board.showTip(this.board, this.item.getDetailText(), this.board.cursor % this.board.columns * 18, this.board.cursor / this.board.columns * ((795 - 701 ^ 0x00D8) - (83 + 33)));
    }
    
    private static int pickOffset(final int n) {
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
