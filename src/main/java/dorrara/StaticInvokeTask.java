/*
 * Action that passes the board captured at construction to the static Board.apply method each time
 * it runs.
 */
package dorrara;

public final class StaticInvokeTask implements Action {
    /**
     * Board handed to Board.apply; its state at run time, not at construction, is what gets
     * applied.
     */
    private Board selection;

    public StaticInvokeTask(Board selection) {
        super();
        this.selection = selection;
    }

    private static int caseValueEleven(int value) {
        switch (value) {
            case 0x1: {
                return 1;
            }
            case 0x2: {
                return 2;
            }
            case 0x3: {
                return 3;
            }
            case 0x4: {
                return 4;
            }
            case 0x5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public final void run() {
        Board.apply(this.selection);
    }
}
