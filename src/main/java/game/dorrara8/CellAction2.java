/*
 * Marks or clears one cell's flag on the current map and then saves progress. The row and column
 * come from construction. The flag value is applied when the action runs.
 */
package game.dorrara8;

public final class CellAction2 implements Action {
    private final int row;
    private final int column;
    private final boolean flag;

    public CellAction2(Board board, int row, int column, boolean flag) {
        this.row = row;
        this.column = column;
        this.flag = flag;
    }

    public final void run4() {
        // The first index is whatever GameScreen2.count holds at run time, not at construction.
        // Saving right after the change means the flag is persisted as soon as it is set.
        MapWalker.tiles[GameScreen2.count][row].setFlag(column, flag);
        SaveManager.saveProgress();
    }

    private static int lookupValue(int key) {
        switch (key) {
            case 1:
                return 777 - 329 ^ 0x1c1;
            case 2:
                return 806 - 390 ^ 0x1a2;
            case 3:
                return 209 - 147 ^ 0x3d;
            case 4:
                return 0x3dc ^ 0x3d8;
            case 5:
                return 0xef ^ 0xea;
            default:
                return 682 - 198 ^ 0x1e4;
        }
    }
}
