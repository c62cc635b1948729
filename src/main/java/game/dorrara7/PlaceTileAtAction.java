package game.dorrara7;

// Shows the tile at a given cell of the board.
public final class PlaceTileAtAction implements Command2 {

    // board under the cursor
    private ActionMenu2 board;
    // tile to place
    private final ItemInfo5 tile;
    // destination
    private final int index;

    public PlaceTileAtAction(ActionMenu2 board, ItemInfo5 t, int idx) {
        this.board = board;
        tile = t;
        index = idx;
    }

    public final void run3() {
        ActionMenu2.showItemAt(board, tile.describeStatus(), (index % board.columns) * 18, (index / board.columns) * 18);
    }

    private static int idx(int n) {
        switch (n) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 584 - 580;
            case 5:  return 5;
            default: return 0;
        }
    }
}
