package game.dorrara7;

// Shows the tile at the cursor's cell on the board.
public final class PlaceTileAction implements Command2 {

    // board under the cursor
    private ActionMenu2 board;
    // tile being placed
    private final ItemInfo5 tile;

    public PlaceTileAction(ActionMenu2 board, ItemInfo5 t) {
        this.board = board;
        tile = t;
    }

    public final void run3() {
        ActionMenu2.showItemAt(board, tile.describeStatus(), (board.cursor % board.columns) * 18, (board.cursor / board.columns) * 18);
    }

    private static int idx(int n) {
        switch (n) {
            case 1:  return 552 - 551;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
