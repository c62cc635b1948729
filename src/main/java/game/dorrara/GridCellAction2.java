/*
 * Places a stored item on the board's container, at the pixel position of a linear cell index,
 * when performed.
 */
package game.dorrara;

public final class GridCellAction2 implements Action {

    private Board map;
    private final GameItem item;
    private final int index;

    public GridCellAction2(Board map, GameItem item, int index) {
        this.map = map;
        this.item = item;
        this.index = index;
    }

    /**
     * Column is index % columns and row is index / columns, each scaled by 18; with 10 columns,
     * index 23 gives x 54 and y 36.
     */
    @Override
    public final void perform() {
        // cells are 18 pixels wide and high
        Board.placeItem(this.map, this.item, this.map.container, this.index % this.map.columns * 18, this.index / this.map.columns * 18);
    }

    private static int normalizeIndex(int i) {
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
