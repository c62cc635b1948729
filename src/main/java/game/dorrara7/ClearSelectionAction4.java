package game.dorrara7;

/**
 * Action that clears GameState.pending when run; the ConfirmAction2 passed to the constructor is
 * not stored.
 */
public final class ClearSelectionAction4 implements Action {

    public ClearSelectionAction4(ConfirmAction2 parent) {
    }

    public final void run3() {
        GameState.pending = null;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value; each case constant evaluates to its
     * case number, e.g. 327 - 255 = 72 and 72 ^ 0x49 = 1.
     */
    private static int clampIndex(int value) {
        int result;
        switch (value) {
            case 1:
                result = 327 - 255 ^ 0x49;
                break;
            case 2:
                result = 0x8d ^ 0x8f;
                break;
            case 3:
                result = 0x16f ^ 0x16c;
                break;
            case 4:
                result = 34 - 30;
                break;
            case 5:
                result = 532 - 214 ^ 0x13b;
                break;
            default:
                result = 270 - 59 ^ 0xd3;
                break;
        }
        return result;
    }

}
