/*
 * Action that, when run, passes the Board it was built with to the static Board.dispatch, so a
 * caller can hold that dispatch and fire it later.
 */
package game.dorrara6;

public final class DispatchCallback
implements Action {
    private Board board;

    /**
     * Keeps the board reference for use by run; nothing else reads it.
     */
    public DispatchCallback(Board board) {
        this.board = board;
    }

    @Override
    public final void run() {
        Board.dispatch(this.board);
    }

    // Maps 1..5 to itself and any other value to 0.
    private static int slotIndex(int value) {
        switch (value) {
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
        }
        return 0;
    }
}
