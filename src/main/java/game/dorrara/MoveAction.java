/*
 * Places a stored item type on a grid at the pixel position of a cell index, treating the grid's
 * engine field as the column count and each cell as 18 pixels.
 */
package game.dorrara;

public final class MoveAction implements Action {

    private GameState grid;
    private final ItemTemplate cell;
    private final int index;

    public MoveAction(GameState target, ItemTemplate data, int position) {
        this.grid = target;
        this.cell = data;
        this.index = position;
    }

    public final void execute() {
        // With engine 5 and index 12, column 12 % 5 = 2 and row 12 / 5 = 2, giving x 36 and y 36.
        // An engine of 0 throws ArithmeticException.
        grid.placeItem(cell.typeId, (index % grid.engine) * 18, (index / grid.engine) * 18);
    }

    private static int indexOrZero(int value) {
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
