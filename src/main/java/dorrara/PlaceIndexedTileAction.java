/*
 * Action that places a tile at a fixed board slot, splitting the slot by mapWidth into column and
 * row and scaling each by 18.
 */
package dorrara;

public final class PlaceIndexedTileAction implements Action {
    private Board grid;
    private final Item tile;
    private final int index;

    public PlaceIndexedTileAction(Board g, Item tile2, int slot) {
        grid = g;
        tile = tile2;
        index = slot;
    }

    public final void run5() {
        // With mapWidth 10, index 23 gives column 3 and row 2, so x is 54 and y is 36.
        Board.placeTile(grid, tile.describeShort(), (index % grid.mapWidth) * 18, (index / grid.mapWidth) * 18);
    }

    private static int pickOffset(int key) {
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
