/*
 * Shows one ItemRecord's entry on the board at the grid cell for its index.
 */
package game.dorrara6;

public final class MoveCursorAction implements Action {

    private GameScreen3 board;
    private final ItemRecord cell;
    private final int index;

    public MoveCursorAction(GameScreen3 board, ItemRecord cell, int index) {
        this.board = board;
        this.cell = cell;
        this.index = index;
    }

    public final void run2() {
        // The board's scrollY serves as the column count with 18-pixel cells: index 5 and scrollY
        // 4 give x = (5 % 4) * 18 = 18 and y = (5 / 4) * 18 = 18.
        this.board.showItem(this.cell.code, this.index % this.board.scrollY * 18, this.index / this.board.scrollY * 18);
    }

    private static int decodeSwitch(int n) {
        switch (n) {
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
