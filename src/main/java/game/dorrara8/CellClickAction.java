/*
 * Shows info for a clicked grid cell. run4 passes the cell's typeId and an on-screen position
 * built from its index, with selectedIndex as the column count and 18-pixel cells. Index 5 with
 * selectedIndex 4 gives (18, 18).
 */
package game.dorrara8;

public final class CellClickAction implements Action {
    private Board grid;
    private final RecordEntry cell;
    private final int index;

    public CellClickAction(Board grid, RecordEntry cell, int index) {
        this.grid = grid;
        this.cell = cell;
        this.index = index;
    }

    public final void run4() {
        this.grid.showEntryInfo(this.cell.typeId, this.index % this.grid.selectedIndex * 18, this.index / this.grid.selectedIndex * 18);
    }

    private static int keyPart(int h) {
        switch (h) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
