/*
 * Action that, when executed, asks the stored board to show the name for the tile's index at the
 * x, y position fixed at construction.
 */
package game.dorrara5;

public final class BoardTileCommand implements Action {

    private Board board;
    private final ItemRecord tile;
    private final int y, x;

    public BoardTileCommand(Board game, ItemRecord tile, int x, int y) {
        this.board = game;
        this.tile = tile;
        this.x = x;
        this.y = y;
    }

    @Override
    public void execute() {
        board.showUnitName(tile.index, x, y);
    }
}
