/*
 * A deferred Action that draws one tile of a GameScreen3: run4 looks up the tile for tileIndex
 * through GameScreen3.b and passes it to GameScreen3.a at the cell's grid position.
 */
package game.dorrara8;

public final class TileDrawTask2 implements Action {
    private GameScreen3 map;
    private final int tileIndex;
    private final int cellIndex;

    public TileDrawTask2(GameScreen3 map, int tileIndex, int cellIndex) {
        this.map = map;
        this.tileIndex = tileIndex;
        this.cellIndex = cellIndex;
    }

    public final void run4() {
        // Row-major with mapWidth columns and 18 units per cell on each axis ((383 - 93) ^ 0x130 =
        // 18). For example, mapWidth 10 and cellIndex 23 give (54, 36).
        GameScreen3.a(this.map, GameScreen3.b(this.map, this.tileIndex), this.cellIndex % this.map.mapWidth * (383 - 93 ^ 0x130), this.cellIndex / this.map.mapWidth * (210 - 192));
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other mask.
     */
    private static int decodeDirection(int mask) {
        switch (mask) {
            case 1:
                return 869 - 388 ^ 0x1e0;
            case 2:
                return 0x3d6 ^ 0x3d4;
            case 3:
                return 500 - 497;
            case 4:
                return 0x354 ^ 0x350;
            case 5:
                return 0x2fd ^ 0x2f8;
            default:
                return 0x34b ^ 0x34b;
        }
    }
}
