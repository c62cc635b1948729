/*
 * Action that moves the cell's slotA to the grid pixel position of a stored index.
 */
package dorrara;

public final class MoveCommand implements Action {
    private Board2 grid;
    private final SlotData cell;
    private final int index;
    public MoveCommand(Board2 grid, SlotData cell, int index) {
        this.grid = grid;
        this.cell = cell;
        this.index = index;
    }
    public final void run5() {
        // With columns 4, index 5 gives column 1, row 1, which is (18, 18). A columns value of
        // zero throws.
        grid.moveTo(cell.slotA, index % grid.columns * 18, index / grid.columns * 18);
    }
}
