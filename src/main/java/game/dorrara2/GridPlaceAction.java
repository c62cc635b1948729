/*
 * Places a unit's details on the board at a cell index. The column is the index modulo mapWidth
 * and the row is the index divided by it, each times 18. For example, index 23 with width 10 gives
 * (54, 36).
 */
package game.dorrara2;

public final class GridPlaceAction
        implements Command2 {
    private final Unit tile;
    private Board board;
    private final int index;

    public GridPlaceAction(Board g, Unit item, int index) {
        this.board = g;
        this.tile = item;
        this.index = index;
    }

    public final void execute() {
        Board.placeItem(board, tile.getDetails(), index % board.mapWidth * (0x31b ^ 0x309),
                (index / board.mapWidth) * (861 - 843));
    }
}
