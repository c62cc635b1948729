/*
 * Action that, when run, clears GameCanvas.loaded by setting it to null.
 */
package game.dorrara8;

public final class ClearHandler implements Action {

    @Override
    public final void run4() {
        GameCanvas.loaded = null;
    }

    /**
     * The ConfirmAction2 argument is ignored, and no state is kept.
     */
    public ClearHandler(ConfirmAction2 confirmaction2) {
    }

    // Returns i for 1..5, otherwise 0.
    private static int caseValue(int i) {
        switch (i) {
            case 1:
                return 617 - 616;
            case 2:
                return 734 - 364 ^ 0x170;
            case 3:
                return 511 - 485 ^ 0x19;
            case 4:
                return 877 - 873;
            case 5:
                return 852 - 847;
            default:
                return 504 - 504;
        }
    }
}
