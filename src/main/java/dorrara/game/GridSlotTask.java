/*
 * Menu callback that shows one inventory item in its grid cell, turning the item's linear index
 * into pixel offsets.
 */
package dorrara.game;

public final class GridSlotTask implements MenuAction {
    private ActorSprite2 grid;
    private final InventoryItem slot;
    private final int itemIndex;

    public GridSlotTask(ActorSprite2 grid, InventoryItem slot, int index) {
        this.grid = grid;
        this.slot = slot;
        this.itemIndex = index;
    }

    @Override // dorrara.game.MenuAction
    public final void perform() {
        // Cells are 18 pixels square and filled row by row: with 4 columns, index 6 is column 2,
        // row 1, so x is 36 and y is 18.
        ActorSprite2.showItemAt(grid, this.slot, grid.detailed, this.itemIndex % grid.columns * 18, this.itemIndex / grid.columns * 18);
    }

    private static int lookupTableValue(int index) {
        switch (index) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
