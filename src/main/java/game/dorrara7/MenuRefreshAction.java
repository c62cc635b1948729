/*
 * Action that resets the BoardScreen given at construction and then updates that screen's overlay,
 * so the overlay update runs on the reset board.
 */
package game.dorrara7;

public final class MenuRefreshAction implements Action {

    private BoardScreen target;

    public MenuRefreshAction(BoardScreen t) {
        target = t;
    }

    public final void run3() {
       target.reset();
       target.overlay.update();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int decodeCode(int encoded) {
        switch (encoded) {
            case 5:
                return 5;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
        }
        return 0;
    }
}
