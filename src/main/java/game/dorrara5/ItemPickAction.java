/*
 * Action that passes one fixed ItemInfo2 to its Board2. execute hands the item given at
 * construction to dispatchEvent, so the board decides what to do with it.
 */
package game.dorrara5;

public final class ItemPickAction implements Action {
    private Board2 board;
    private final ItemInfo2 item;

    public ItemPickAction(Board2 board, ItemInfo2 item) {
        this.board = board;
        this.item = item;
    }

    public final void execute() {
        this.board.dispatchEvent(this.item);
    }

    /**
     * Returns the index itself for 1 through 5 and 0 for any other value.
     */
    private static int flagForIndex(int index) {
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
