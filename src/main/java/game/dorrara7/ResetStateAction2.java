/*
 * Action that clears the game display and rewinds the ScrollableList by setting its selected index
 * and its line count to 0.
 */
package game.dorrara7;

public final class ResetStateAction2 implements Action {

    private ScrollableList state;

    public ResetStateAction2(ScrollableList screen) {
        state = screen;
    }

    public final void run3() {
        Game3.display.clear();
        state.selectedIndex = 0;
        state.totalLines = 0;
    }

    /**
     * Returns 1 through 5 unchanged, 0 otherwise.
     */
    private static int decodeCode(int encoded) {
        switch (encoded) {
            case 5:
                return 5;
            case 3:
                return 3;
            case 2:
                return 2;
            case 4:
                return 4;
            case 1:
                return 1;
        }
        return 0;
    }
}
