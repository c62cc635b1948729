/*
 * Applies an item at x, y on a board when run. A GameItem goes straight to Board.applyItemTo for
 * the board's player. Any other item is cast to ItemRecord and matched by height against
 * MapWalker.items3.
 */
package game.dorrara8;

public final class TargetedAction
implements Action {
    private Board board;
    private final Object item;
    private final int x;
    private final int y;

    public TargetedAction(Board board, Object item, int x, int y) {
        this.board = board;
        this.item = item;
        this.x = x;
        this.y = y;
    }

    public final void run4() {
        if (this.item instanceof GameItem) {
            Board.applyItemTo(this.board, (GameItem)this.item, this.board.player, this.x, this.y);
        } else {
            for (int i = 0; i < MapWalker.items3.length; ++i) {
                // The first record with an equal height wins, and its index picks the board item
                // through Board.itemAt. If nothing matches, nothing is applied. An item that is
                // neither GameItem nor ItemRecord makes the cast throw ClassCastException.
                if (MapWalker.items3[i].height != ((ItemRecord)this.item).height) continue;
                Board.applyItem(this.board, Board.itemAt(this.board, i), this.x, this.y);
                break;
            }
        }
    }

    // Returns 1..5 unchanged and 0 for anything else.
    private static int orderIndex(int i) {
        switch (i) {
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
