/*
 * Menu action that flushes the holder's inventory and then switches the inventory screen to mode
 * 1.
 */
package game.dorrara3;

public final class FlushAction implements Action {
    private Game holder;

    private static int codeOf(int n) {
        switch (n) {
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

    public FlushAction(Game game) {
        this.holder = game;
    }

    public final void execute() {
        this.holder.inventory.flush();
        // Runs after the flush, so the mode switch sees the flushed inventory.
        InventoryScreen.setMode(this.holder.inventory, (byte) 1);
    }
}
