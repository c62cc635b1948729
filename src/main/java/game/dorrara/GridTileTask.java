/*
 * Deferred action that shows one item on a GameState grid. It keeps a flat cell index and turns it
 * into pixel coordinates only when perform runs.
 */
package game.dorrara;

public final class GridTileTask implements Action {
    private GameState list;
    private final ItemTemplate cellImage;
    private final int index;

    public GridTileTask(GameState list, ItemTemplate cellImage, int index) {
        super();
        this.list = list;
        this.cellImage = cellImage;
        this.index = index;
    }

    /**
     * The column is index mod columns and the row is index div columns, so columns must be
     * nonzero. For example, with 5 columns, index 12 lands at column 2, row 2, giving x=36 and
     * y=36.
     */
    public final void perform() {
        // cells are 18 pixels square, laid out row by row
        this.list.showItemAt(this.cellImage.typeId, this.index % this.list.columns * 18,
                this.index / this.list.columns * 18);
    }

    private static int switchValue(int value) {
        switch (value) {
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
