/*
 * Closes the board's parent view and then calls `Game.reset`, in that order.
 */
package dorrara;

public final class ResetTask3 implements Action {
    private Board2 context;

    public ResetTask3(Board2 context) {
        this.context = context;
    }

    public final void run5() {
        // The view is closed through the stored board before the game-wide reset runs.
        this.context.parent.view.close();
        Game.reset();
    }

    // Maps 1..5 to itself and any other value to 0.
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
