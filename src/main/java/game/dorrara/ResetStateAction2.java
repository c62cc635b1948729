/*
 * Action that clears a DialogPlayer's busy flag, sets its cursor to 0, and then calls
 * Game.refreshView.
 */
package game.dorrara;

/**
 * The type Reset state action 2.
 */
public final class ResetStateAction2 implements Action {
    private DialogPlayer owner;

    /**
     * Instantiates a new Reset state action 2.
     *
     * @param owner the owner
     */
    public ResetStateAction2(DialogPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // The expression is always false (0 != 0), and the cursor value below folds to 4 ^ 4 = 0;
        // both writes happen before the refresh.
        this.owner.busy = (0x3b6 ^ 0x3b6) != 0;
        this.owner.cursor = (byte) (394 - 390 ^ 4);
        Game.refreshView();
    }

    /**
     * Returns n for 1 through 5 and 0 otherwise, e.g. 525 - 141 ^ 0x182 is 384 ^ 386 = 2.
     */
    private static int switchValue(int n) {
        switch (n) {
            case 1:
                return 0x3a9 ^ 0x3a8;
            case 2:
                return 525 - 141 ^ 0x182;
            case 3:
                return 0x233 ^ 0x230;
            case 4:
                return 0x3a5 ^ 0x3a1;
            case 5:
                return 595 - 590;
            default:
                return 0xc8 ^ 0xc8;
        }
    }

}
