/*
 * Places a unit's details at the cell numbered by board.frameCount, with column frameCount modulo
 * mapWidth and row frameCount divided by it, each times 18.
 */
package game.dorrara2;

public final class PlaceAction
        implements Command2 {
    private final Unit tile;
    private Board board;

    public PlaceAction(Board g, Unit item) {
        this.board = g;
        this.tile = item;
    }

    public final void execute() {
        Board.placeItem(board, tile.getDetails(), board.frameCount % board.mapWidth * (0x16c ^ 0x17e),
                (board.frameCount / board.mapWidth) * (182 - 145 ^ 0x37));
    }
}
