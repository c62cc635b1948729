/*
 * Command that draws one map tile: it fetches the tile's byte grid by id and draws it at the cell
 * given by a linear index.
 */
package game.dorrara7;

public final class TileDrawTask implements Command2 {
    private GameContext map;
    private final int tileId;
    private final int index;

    public TileDrawTask(GameContext map, int tileId, int index) {
        this.map = map;
        this.tileId = tileId;
        this.index = index;
    }

    public final void run3() {
        GameContext map = this.map;
        byte[][] tile = GameContext.getTile(map, this.tileId);
        int index = this.index;
        int engine = map.engine;
        // engine serves as the row width in cells, and each cell is 18 pixels: with engine 10 and
        // index 23, x is 3*18=54 and y is 2*18=36.
        GameContext.drawTile(map, tile, index % engine * 18, this.index / engine * 18);
    }

    private static int mapIndex(int i) {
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
