/*
 * Menu action that turns a cell index into grid coordinates and adds the template entry's code to
 * the grid at that spot.
 */
package dorrara.game;

public final class GridCellAction implements MenuAction {

    private GameState3 grid;
    private final TemplateEntry source;
    private final int index;

    public GridCellAction(GameState3 grid, TemplateEntry source, int index) {
        this.grid = grid;
        this.source = source;
        this.index = index;
    }

    public final void perform() {
        // Cells are laid out row by row, 18 units each way, and columns is read when perform runs.
        // With 5 columns, index 7 gives x = 2 * 18 = 36 and y = 1 * 18 = 18. Zero columns throws
        // ArithmeticException.
        this.grid.addEntry(this.source.code, this.index % this.grid.columns * (460 - 442), this.index / this.grid.columns * (365 - 347));
    }

    private static int indexKey(int index) {
        switch (index) {
        case 1:
            return 758 - 757;
        case 2:
            return 815 - 813;
        case 3:
            return 0x26f ^ 0x26c;
        case 4:
            return 989 - 985;
        case 5:
            return 654 - 649;
        default:
            return 727 - 268 ^ 0x1cb;
        }
    }
}
