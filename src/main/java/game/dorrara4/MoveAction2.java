/*
 * Asks the owning GameState to show the item of the target record's type at the grid cell given by
 * index.
 */
package game.dorrara4;

public final class MoveAction2 implements Action
{
    private GameState owner;
    private final int index;
    private final ItemRecord target;

    public MoveAction2(final GameState owner, final ItemRecord target, final int index) {
        this.owner = owner;
        this.target = target;
        this.index = index;
    }

    public final void execute() {
        // The index is split by endTileY into column and row, each scaled by 18 pixels, so index
        // 12 with endTileY 5 gives x 36, y 36.
        this.owner.showItem(this.target.typeId, 18 * (this.index % this.owner.endTileY), 18 * (this.index / this.owner.endTileY));
    }

    /**
     * Returns n for 1 through 5 and 0 otherwise.
     */
    private static int smallIndex(final int n) {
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
}
