/*
 * Action that refreshes the display, calls ScrollTextView.resetInstance with null and then sets
 * lines to null on the view passed at construction.
 */
package dorrara;

public final class ResetScreenAction implements Action {
    private ScrollTextView screen;

    public ResetScreenAction(ScrollTextView screen2) {
        screen = screen2;
    }

    public final void run5() {
        Game.display.refresh();
        ScrollTextView.resetInstance(null);
        screen.lines = null;
    }

    /**
     * Returns key for 1 to 5 and zero for any other key.
     */
    private static int pickFlag(int key) {
        switch(key) {
        case 1: // '\001'
            return 1;
        case 2: // '\002'
            return 2;
        case 3: // '\003'
            return 3;
        case 4: // '\004'
            return 4;
        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
