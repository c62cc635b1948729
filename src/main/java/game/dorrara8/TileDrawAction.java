package game.dorrara8;

/**
 * Forwards the captured column, tile type and row to the screen's connection.
 */
public final class TileDrawAction implements Action {

    private final int column;
    private final int row;
    private final byte tileType;
    private GameScreen2 map;

    public TileDrawAction(GameScreen2 map, int column, byte tileType, int row) {
        this.map = map;
        this.column = column;
        this.tileType = tileType;
        this.row = row;
    }

    public final void run4() {
        this.map.connection.sendAction(this.column, this.tileType, this.row);
    }
}
