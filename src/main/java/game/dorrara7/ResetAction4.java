/*
 * Implements an Action that shows the shared game display and empties a TextListScreen, putting
 * its cursor back on the first position.
 */
package game.dorrara7;

public final class ResetAction4 implements Action {

    private TextListScreen screen;

    public ResetAction4(TextListScreen screen) {
        this.screen = screen;
    }

    public final void run3() {
        Game3.display.show();
        // The cursor is reset together with clearing the entries, so it is not left pointing past
        // the end of the now empty list.
        this.screen.cursor = (byte) 0;
        this.screen.entries.removeAllElements();
    }

    private static int indexOrZero(int i) {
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
