/*
 * Draws one board tile: a cell index fixed at construction is turned into pixel coordinates on an
 * 18-px grid, using the board's column count at run time.
 */
package game.dorrara8;

public final class TileDrawAction2 implements Action {

    private Board owner;

    private final RecordEntry image;

    /**
     * Row-major cell index: the column is offset mod columns and the row is offset / columns.
     */
    private final int _offset;

    public TileDrawAction2(Board board, RecordEntry image, int offset) {
        owner = board;
        this.image = image;
        _offset = offset;
    }

    @Override
    public final void run4() {
        // Example: columns 10 and offset 23 give column 3 and row 2, so the tile is drawn at (54,
        // 36). A column count of 0 throws ArithmeticException.
        owner.drawTile(
                image.typeId,
                ((_offset % owner.columns) * 0x12),
                ((_offset / owner.columns) * 0x12));
    }

    private static int _flag(int flag) {
        switch (flag) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                break;
        }
        return 0x0;
    }

}
