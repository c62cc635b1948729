/*
 * Action that places the tile's item on the grid at the cell for a row-major index, converted to
 * pixels at 18 per cell.
 */
package game.dorrara5;

public final class GridTileCommand implements Action {

    private Board2 grid;
    private final ItemRecord tile;
    private final int index;

    public GridTileCommand(Board2 ui, ItemRecord tile, int index) {
        this.grid = ui;
        this.tile = tile;
        this.index = index;
    }

    @Override
    public void execute() {
        // For example, with 5 columns, index 7 gives column 2 and row 1, which is x 36 and y 18.
        grid.placeItem(tile.index, (index % grid.columns) * 18, (index / grid.columns) * 18);
    }
}
