/*
 * Action that opens the inventory for the board given at construction, through the static
 * Board.openInventory.
 */
package game.dorrara3;

public final class InventoryCommand implements Action {
    private Board board;

    public InventoryCommand(final Board board) {
        this.board = board;
    }
    
    @Override
    public final void execute() {
        Board.openInventory(this.board);
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value, such as -1.
     */
    private static int lookupCode(final int n) {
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
