/*
 * Adds one board cell to the board's drawing, as an item icon or as a drop, at the pixel position
 * derived from the cell's index.
 */
package game.dorrara6;

public final class TileDrawAction implements Action {

  public TileDrawAction(Board board, int index) {
    this.board = board;
    this.index = index;
  }

  /**
   * The column is index % columns and the row is index / columns, each multiplied by cellSize:
   * with 4 columns and cellSize 20, index 6 lands at x 40, y 20. An element that is neither an
   * Item nor a DropInfo makes the cast throw ClassCastException.
   */
  public final void perform() {
    if (board.cells.elementAt(index) instanceof Item)
      Board.addIcon(board, ((Item) board.cells.elementAt(index))
              .getIcon(), index % board.columns * board.cellSize, index / board.columns * board.cellSize);
    else
      board.addDrop((DropInfo) board.cells.elementAt(index), index % board.columns
              * board.cellSize, index / board.columns * board.cellSize);
  }

  /**
   * Returns v for 1 to 5 and 0 otherwise; case 3 is 0 ^ 3 = 3.
   */
  private static int inRangeOrZero(int v) {
    switch (v) {
      case 1:
        return 108 - 107 ^ 210 - 210;
      case 2:
        return 269 - 269 ^ 243 - 241;
      case 3:
        return 20 - 20 ^ 19 - 16;
      case 4:
        return 466 - 466 ^ 468 - 464;
      case 5:
        return 402 - 397 ^ 429 - 429;
      default:
        return 120 - 120 ^ 102 - 102;
    }
  }

  private Board board;
  private final int index;
}
