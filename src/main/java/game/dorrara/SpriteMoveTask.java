/*
 * Stores a map, a tile id and a cell index so that run can later look up the tile and place it at
 * that cell's pixel position.
 */
package game.dorrara;

// Task: places the tile for tileId at the position of grid cell index
public final class SpriteMoveTask implements Action
{
    private GameState map;
    private final int tileId;
    private final int index;
    
    public SpriteMoveTask( GameState map, int tileId, final int index) {
        this.map = map;
        this.tileId = tileId;
        this.index = index;
    }
    
    /**
     * Values 1 to 5 pass through; anything else maps to 0.
     */
    private static int mapIndex(final int value) {
        switch (value) {
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            default: {
                return 0;
            }
        }
    }
    
    public final void run() {
        // The index is row-major with map.engine columns and 18-pixel cells, so engine must be
        // non-zero. With engine 10, index 23 gives column 3 and row 2, so x is 54 and y is 36.
        GameState.placeTile(this.map, GameState.lookupTile(this.map, this.tileId), this.index % this.map.engine * 18, this.index / this.map.engine * 18);
    }
}
