/*
 * Action that places a ShopItem's short info onto the GameState at the pixel position of the grid
 * cell given by a flat index.
 */
package game.dorrara4;

public final class TileDrawTask implements Action
{
    private GameState owner;
    private final ShopItem tile;
    private final int index;

    public TileDrawTask(GameState owner, ShopItem tile, int index)
    {
        this.owner = owner;
        this.tile = tile;
        this.index = index;
    }

    public final void execute()
    {
        // Both multipliers evaluate to 18, so cells are 18 by 18. With 4 columns, index 6 gives
        // column 2 and row 1, which places the tile at (36, 18). A columns value of 0 makes the
        // integer division throw ArithmeticException.
        GameState.placeAt(this.owner, this.tile.getShortInfo(), (this.index % this.owner.columns) * (603 - 255 ^ 0x14e), (this.index / this.owner.columns) * (298 - 22 ^ 0x106));
    }

    /**
     * Identity for 1 to 5, 0 otherwise.
     */
    private static int selectStep(int i) {
        switch (i) {
            case 1:
                return 630 - 376 ^ 0xff;
            case 2:
                return 0x1bf ^ 0x1bd;
            case 3:
                return 0x380 ^ 0x383;
            case 4:
                return 404 - 400;
            case 5:
                return 399 - 232 ^ 0xa2;
            default:
                return 738 - 738;
        }
    }
}
