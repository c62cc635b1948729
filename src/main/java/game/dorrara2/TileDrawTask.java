/*
 * Draws one board tile for a unit when executed. It turns a flat cell index into pixel coordinates
 * using the board's column count, then passes them with the board's layer to Board.drawTile.
 */
package game.dorrara2;

public final class TileDrawTask implements Command2 {

    private Board map;
    private final Unit unit;
    private final int index;

    public TileDrawTask(Board map, Unit unit, int index) {
        this.map = map;
        this.unit = unit;
        this.index = index;
    }

    /**
     * With 10 columns, index 23 gives column 3 and row 2, so x = 54 and y = 36; a column count of
     * zero makes the integer division and remainder throw ArithmeticException.
     */
    public final void execute() {
        // The index is laid out row by row; each cell is 18 pixels wide and high.
        Board.drawTile(this.map, this.unit, this.map.layer,
                this.index % this.map.columns * (0x333 ^ 0x321),
                this.index / this.map.columns * (0x11b ^ 0x109));
    }

    private static int constantByIndex(int idx) {
        switch(idx) {
            case 1:
                return 339 - 133 ^ 0xcf;
            case 2:
                return 530 - 123 ^ 0x195;
            case 3:
                return 0xb5 ^ 0xb6;
            case 4:
                return 38 - 34;
            case 5:
                return 433 - 428;
            default:
                return 0x1bc ^ 0x1bc;
        }
    }
}
