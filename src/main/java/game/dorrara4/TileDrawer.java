/*
 * Draws one map tile on demand: the constructor stores the map, the tile index and the cell
 * number, and drawTile turns the cell number into a pixel position on an 18-pixel grid and draws
 * the tile that GameState.lookupTile returns for the index.
 */
package game.dorrara4;

public final class TileDrawer
        implements Action {

    private GameState map;
    private final int tileIndex;
    private final int tileNumber;

    public TileDrawer(GameState map , int tileIndex , int tileNumber) {
        this.map = map;
        this.tileIndex = tileIndex;
        this.tileNumber = tileNumber;
    }

    /**
     * Column is tileNumber % tilesPerRow and row is tileNumber / tilesPerRow, each times 18. For
     * example, cell 23 with 10 tiles per row draws at (54, 36); a tilesPerRow of 0 throws
     * ArithmeticException.
     */
    public final void drawTile() {
        GameState.drawTileAt(map,
                GameState.lookupTile(map, tileIndex),
                tileNumber % map.tilesPerRow * (0xa9 ^ 0xbb),
                tileNumber / map.tilesPerRow * (352 - 117 ^ 0xf9));
    }

    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int i) {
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
