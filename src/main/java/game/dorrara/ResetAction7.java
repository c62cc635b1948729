/*
 * Closes the current dialog, then empties the text list screen's lines and puts its cursor back to
 * 0.
 */
package game.dorrara;

public final class ResetAction7 implements Action {

    private TextListScreen2 screen;

    public ResetAction7(TextListScreen2 screen) {
        this.screen = screen;
    }

    public final void perform() {
        Game3.display.closeDialog();
        // Cursor and list are reset together, so the cursor never points past an emptied list.
        screen.cursor = 0;
        screen.lines.removeAllElements();
    }

    // Returns the value itself for 1..5, otherwise 0
    private static int valueOrZero(int value) {
        switch (value) {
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
