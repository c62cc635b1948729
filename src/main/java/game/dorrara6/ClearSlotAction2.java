/*
 * Sends the stored index with a fixed value of 1 over the map screen's network connection, then
 * clears the game-wide selection.
 */
package game.dorrara6;

public final class ClearSlotAction2 implements Action {
    private static int indexValue(final int n) {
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

    /**
     * Passed to the network call unchanged; nothing here checks its range.
     */
    private final int index;

    private MapScreen game;

    public ClearSlotAction2(final MapScreen game,
            final int index) {
        this.game = game;
        this.index = index;
    }

    @Override
    public final void run2() {
        this.game.network.sendShortByteOrder(this.index, 1);
        // Cleared only after the send call has been made, so the selection stays set while the
        // message is handed to the network.
        Game.selection = null;
    }
}
