/*
 * Draws the image for tileId on an 18-pixel grid that is mapWidth cells wide. For example,
 * mapWidth 10 and cellIndex 23 give x 54 and y 36.
 */
package game.dorrara;

public final class TileDrawAction3 implements Action
{
    private Screen board;
    private final int cellIndex;
    private final int tileId;

    /**
     * The constructor takes tileId before cellIndex, so callers must not swap the two ints.
     */
    public TileDrawAction3(final Screen board, final int tileId, final int cellIndex) {
        this.board = board;
        this.tileId = tileId;
        this.cellIndex = cellIndex;
    }

    public final void perform() {
        Screen.drawTile(this.board, Screen.tileImage(this.board, this.tileId), this.cellIndex % this.board.mapWidth * 18, this.cellIndex / this.board.mapWidth * 18);
    }

    /**
     * Returns 1 to 5 unchanged and maps every other value to 0.
     */
    private static int pickSpan(final int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
