/*
 * Selects the stored column in one row of the map cell grid for the current layer, then saves
 * state.
 */
package dorrara.game;

public final class GridCellCommand implements GameCommand
{
    private final int row;
    private final int column;

    public GridCellCommand(final MenuItemsTask menuItemsTask, final int row, final int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public final void execute() {
        // The grid row is the stored row plus three, so a command built with row 0 selects in
        // cells[layer][3].
        MapCanvas.cells[GameScreen2.currentLayer][this.row + 3].select(this.column);
        SaveStore.saveState();
    }
}
