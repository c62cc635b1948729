/*
 * Action that, when run5 runs, calls deleteBackward on the TextEditor it was given at
 * construction.
 */
package dorrara;

public final class ForwardCommand implements Action {
    private TextEditor screen;

    public ForwardCommand(TextEditor screen) {
        this.screen = screen;
    }

    public final void run5() {
        screen.deleteBackward();
    }

    /**
     * Maps 1 through 5 to themselves and any other code to 0.
     */
    private static int lookupScale(int code) {
        switch (code) {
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
