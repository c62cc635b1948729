package game.dorrara8;

/**
 * Places an item's tile on the board at its grid position.
 */
public final class TilePlacer implements Action {
    /** Parent board */
    private Board owner;
    /** Item to place */
    private final GameItem entry;
    /** Cell index */
    private final int index;

    /** Creates a new tile-place action
     * @param b the board
     * @param entry the item to place
     * @param index the cell index
     */
    public TilePlacer(Board b, GameItem entry, int index) {
        owner = b;
        this.entry = entry;
        this.index = index;
    }

    /** Places the tile at column and row of the index, 18 pixels per cell.
     */
    public final void run4() {
        Board.placeTile(owner, entry.describeCompact(), index % owner.columns * 18, index / owner.columns * 18);
    }

    /**
     * Constant lookup
     **/
    private static int selectConstantI(int X) {
        switch(X) {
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
