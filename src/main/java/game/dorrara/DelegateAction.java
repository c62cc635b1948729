/*
 * Action that forwards to a dialog's owner: execute passes the held DialogScreen to the static
 * DialogScreen.getOwner and calls onShow on whatever it returns.
 */
package game.dorrara;

/**
 * The type Delegate action.
 */
public final class DelegateAction implements Action {
    private DialogScreen holder;

    /**
     * Instantiates a new Delegate action.
     *
     * @param holder the holder
     */
    public DelegateAction(DialogScreen holder) {
        this.holder = holder;
    }

    @Override
    public final void execute() {
        DialogScreen.getOwner(this.holder).onShow();
    }

    /**
     * Returns n for 1 through 5 and 0 otherwise; each case folds to its own label, e.g. 549 - 82 ^
     * 0x1d1 is 467 ^ 465 = 2, since subtraction binds tighter than XOR.
     */
    private static int switchValue(int n) {
        switch (n) {
            case 1:
                return 186 - 185;
            case 2:
                return 549 - 82 ^ 0x1d1;
            case 3:
                return 0x309 ^ 0x30a;
            case 4:
                return 444 - 75 ^ 0x175;
            case 5:
                return 895 - 890;
            default:
                return 0x3a9 ^ 0x3a9;
        }
    }
}
