/*
 * Deferred action bound to a world and a slot number; when run it asks that world's renderer to
 * clear the slot with the value 1, then sets Game3.pendingCommand to null.
 */
package game.dorrara7;

public final class ClearSlotCommand implements Action {
    private GameWorld owner;
    private final int slot;

    public ClearSlotCommand(GameWorld gameWorld, int i) {
        this.owner = gameWorld;
        this.slot = i;
    }

    public final void run3() {
        this.owner.renderer.clearSlot(this.slot, 1);
        // The shared pending command is cleared only after clearSlot returns, so an exception
        // there leaves it set.
        Game3.pendingCommand = null;
    }

    private static int mapIndex(int i) {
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
