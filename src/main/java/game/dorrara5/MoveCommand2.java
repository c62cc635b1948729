/*
 * Action that places a record's item on its board at the 18-pixel cell for a flat index: with 4
 * columns, index 7 lands at column 3, row 1, so x=54 and y=18. A board with zero columns makes the
 * division throw.
 */
package game.dorrara5;

// 将物品放到网格中对应的位置
public final class MoveCommand2 implements Action {
    private Board2 grid;
    private final ItemRecord cell;
    private final int index;

    public MoveCommand2(Board2 board, ItemRecord record, int index) {
        this.grid = board;
        this.cell = record;
        this.index = index;
    }

    public final void execute() {
        this.grid.placeItem(this.cell.index, (this.index % this.grid.columns) * 18, (this.index / this.grid.columns) * 18);
    }

    private static int mapIndex(int i) {
        switch (i) {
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
