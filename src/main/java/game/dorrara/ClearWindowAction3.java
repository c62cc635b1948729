/*
 * Closes the current dialog when performed by setting the shared Game.dialog to null, the same
 * effect CancelAction has.
 */
package game.dorrara;

public final class ClearWindowAction3 implements Action {

    public ClearWindowAction3(final ConfirmAction3 confirmAction3) {
        super();
    }

    @Override
    public final void perform() {
        // No other state changes, so repeated calls leave the same result.
        Game.dialog = null;
    }

    private static int indexValue(final int i) {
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
