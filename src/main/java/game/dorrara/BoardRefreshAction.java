/*
 * Wraps a board so that performing the action passes it, unchanged, to GameState.refresh.
 */
package game.dorrara;

public final class BoardRefreshAction implements Action {

    private GameState board;

    public BoardRefreshAction(GameState board) {
        this.board = board;
    }

    @Override
    public final void perform() {
        GameState.refresh(this.board);
    }

    /**
     * Returns 1 through 5 unchanged and maps every other value, including 0 and negatives, to 0.
     */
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
