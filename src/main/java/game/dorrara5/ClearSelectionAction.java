/*
 * Action that writes the stored cell value to the world's network with a second argument of 1 and
 * then sets Game.loaded to null.
 */
package game.dorrara5;

public final class ClearSelectionAction implements Action {
    private GameWorld world;
    private final int cell;

    public ClearSelectionAction(GameWorld world, int cell) {
        this.world = world;
        this.cell = cell;
    }

    public final void execute() {
        // 138 ^ 139 evaluates to 1, so the cell is always sent with the value 1.
        this.world.network.sendShortByteNoFlush(this.cell, 138 ^ 139);
        Game.loaded = null;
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
