/*
 * Places a tile at the board's own index, read when run5 fires rather than at construction, so the
 * placement follows that index's value at that moment.
 */
package dorrara;

public final class PlaceTileAction implements Action {
    private Board grid;
    private final Item tile;

    public PlaceTileAction(Board grid, Item tile) {
        this.grid = grid;
        this.tile = tile;
    }

    @Override
	public final void run5() {
        // With index 7 and mapWidth 5, x is 36 and y is 18.
        Board.placeTile(grid, tile.describeShort(), (grid.index % grid.mapWidth) * 18, (grid.index / grid.mapWidth) * 18);
    }

    private static int pickSlot(int key) {
        switch(key) {
        case 1: // '\001'
            return 1;
        case 2: // '\002'
            return 2;
        case 3: // '\003'
            return 3;
        case 4: // '\004'
            return 4;
        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
