/*
 * Action that writes a boolean into one column of a row in the item table picked by
 * MapScreen.counter, then saves items.
 */
package game.dorrara6;

public final class CellAction implements Action {
    private final int row;
    private final int column;
    private final boolean forced;

    public CellAction(GameState3 state, int row, int column, boolean forced) {
        this.row = row;
        this.column = column;
        this.forced = forced;
    }

    public final void run2() {
        // The value is set before saveItems runs, so the saved data already holds the change.
        ItemTable2.tables[MapScreen.counter][row].setValue(column, forced);
        SaveManager.saveItems();
    }

    private static int selectValue(int code) {
        switch (code) {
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
