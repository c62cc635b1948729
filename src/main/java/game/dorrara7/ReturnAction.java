/*
 * An Action that resets the panel menu of the owner's game and then closes the current dialog.
 */
package game.dorrara7;

public final class ReturnAction implements Action {
    private SelectionHandler owner;

    public ReturnAction(SelectionHandler owner) {
        this.owner = owner;
    }

    public final void run3() {
        // The reset runs before the dialog closes, so the menu is back in its starting state when
        // control returns to it.
        this.owner.game.panel.menu.reset();
        Game3.closeDialog();
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise.
     */
    private static int constFor(int i) {
        switch (i) {
            case 1:
                return 686 ^ 687;
            case 2:
                return 561 - 322 ^ 0xed;
            case 3:
                return 0x376 ^ 0x375;
            case 4:
                return 204 - 200;
            case 5:
                return 0x31e ^ 0x31b;
            default:
                return 372 - 196 ^ 0xb0;
        }
    }
}
