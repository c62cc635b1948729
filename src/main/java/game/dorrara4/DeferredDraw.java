/*
 * Captures a board, an item record and a position so that the item's type can be drawn there
 * later, whenever some caller runs this Action.
 */
package game.dorrara4;

/** Deferred draw: draws the item on the board at the stored position. */
public final class DeferredDraw implements Action {

    private Board board;
    private final ItemRecord item;
    private final int x;
    private final int y;

    public DeferredDraw(Board board, ItemRecord item, int x, int y) {
        this.board = board;
        this.item = item;
        this.x = x;
        this.y = y;
    }

    public final void run() {
        // Only the item's typeId reaches the board, and it is read when run is called, not when
        // the action is built.
        board.drawItem(item.typeId, x, y);
    }

    private static int valueOrZero(int value) {
        switch (value) {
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
