/*
 * Holds a game state, an item record and a linear cell index, and when run places the item's type
 * at the pixel origin of that grid cell.
 */
package game.dorrara4;

/** Deferred placement: places the item at the grid cell for its index. */
public final class DeferredPlacement implements Action {

    private GameState gameState;
    private final ItemRecord item;
    private final int index;

    public DeferredPlacement(GameState gameState, ItemRecord item, int index) {
        this.gameState = gameState;
        this.item = item;
        this.index = index;
    }

    public final void run() {
        // The index maps row by row onto 18-pixel cells: with 5 columns, index 12 gives column 2
        // and row 2, so x = 36 and y = 36; columns is read at run time.
        gameState.placeItem(item.typeId, index % gameState.columns * 18, index / gameState.columns * 18);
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
