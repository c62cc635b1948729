/*
 * Places one tile from a GameContext on an 18-pixel grid: the tile is looked up by index, and
 * cellIndex picks its cell in rows of grid.engine columns.
 */
package game.dorrara7;

public final class GridPlacer implements Command2 {

    private GameContext grid;
    private final int index;
    private final int cellIndex;

    public GridPlacer(GameContext grid, int i, int j) {
        this.grid = grid;
        this.index = i;
        this.cellIndex = j;
    }

    /**
     * With engine 5 and cellIndex 7, the tile goes to column 2, row 1, which is pixel position
     * (36, 18).
     */
    public final void run3() {
        // cột = cellIndex % engine, hàng = cellIndex / engine, mỗi ô 18 pixel
        GameContext.placeAt(grid, GameContext.tileAt(grid, index), (cellIndex
                  % grid.engine) * 18,
                 (cellIndex
                      / grid.engine) * 18);
    }

  /**
   * Returns codes 1 through 5 unchanged and 0 for any other code.
   */
  private static int pickValue(int code) {
    switch (code) {
      case 1:     return 1;
       case 2:     return 2;
       case 3:     return 3;
       case 4:     return 4;
       case 5:     return 5;
       default:    return 0;
     }
   }
}
