/*
 * Adds one tile to a board whose cells are 18 pixels square, passing along the board's loaded
 * value.
 */
package game.dorrara6;

public final class TileDrawTask implements Action {

    private MenuScreen6 board;

    private final Item tile;

    private final int index;

    public TileDrawTask(final MenuScreen6 board, final Item tile, final int index) {
        this.board = board;
        this.tile = tile;
        this.index = index;
    }

    @Override
    public final void run2() {
        // The index is split by rows using the board's column count, which must be nonzero. With 5
        // columns, index 12 gives column 2 and row 2, so x is 36 and y is 36.
        MenuScreen6.addEntry(board, this.tile, this.board.loaded, (this.index % this.board.columns) * 18, (this.index / this.board.columns) * 18);
    }

    private static int constantOf(int shift) {
        switch (shift) {
            case 1: return 339 - 133 ^ 0xcf;
            case 2: return 530 - 123 ^ 0x195;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 172 ^ 172;
    }

}
