/*
 * Action tied to one grid cell; when run, it shows that cell's element at its pixel position.
 */
package game.dorrara4;

public final class GridCellAction implements Action {

    private Screen grid;
    private final int index;

    public GridCellAction(Screen grid, int index) {
        this.grid = grid;
        this.index = index;
    }

    public final void run() {
        if (grid.items.elementAt(index) instanceof ShopItem) {
            // Position is derived from the index: x = (index % columns) * cellSize, y = (index /
            // columns) * cellSize. For example, index 7 with 3 columns and cellSize 20 gives x 20,
            // y 40.
            Screen.showTooltip(grid, ((ShopItem) grid.items.elementAt(index)).getFullInfo(), index % grid.columns * grid.cellSize, index / grid.columns * grid.cellSize);
            return;
        }
        // Any element that is not a ShopItem is cast to Slot.
        grid.showSlot((Slot) grid.items.elementAt(index), index % grid.columns * grid.cellSize, index / grid.columns * grid.cellSize);
    }

}
