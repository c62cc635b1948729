/*
 * Wraps a board so that running the action calls its update method.
 */
package dorrara;

/**
 * Calls update on the board.
 */
public final class Invoker implements Action {

    private Board board;

    public Invoker(Board board) {
        this.board = board;
    }

    /**
     * Returns steps 1 to 5 unchanged and 0 for any other value, for example 4 gives 4 and 0 gives
     * 0.
     */
    private static int codeForInvoker(int step) {
        switch (step) {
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

    public final void run5() {
        this.board.update();
    }
}
