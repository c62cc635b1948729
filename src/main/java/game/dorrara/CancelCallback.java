/*
 * Dismisses the pending dialog when run: perform clears Game3.pendingDialog. The ConfirmAction2
 * handed to the constructor is never stored.
 */
package game.dorrara;

public final class CancelCallback implements Action {
    public CancelCallback(ConfirmAction2 dialog) {
    }

    @Override
    public final void perform() {
        Game3.pendingDialog = null;
    }

    private static int indexToCode(int code) {
        switch (code) {
            case 3: {
                return 3;
            }
            case 2: {
                return 2;
            }
            case 1: {
                return 1;
            }
            case 4: {
                return code;
            }
            case 5: {
                return code;
            }
        }
        return 0 + 0;
    }

}
