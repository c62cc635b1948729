/*
 * Confirmation callback that ActionMenu hands to GameState.showConfirm: accepting runs the menu
 * owner's right soft-key listener.
 */
package game.dorrara7;

public final class ConfirmAction3 implements Command2 {
    private ActionMenu owner;

    public ConfirmAction3(ActionMenu owner) {
        this.owner = owner;
    }

    public final void run3() {
        this.owner.context.owner.rightKey.listener.run3();
        // The listener runs first; the menu closes only after it returns.
        GameState.closeMenu();
    }

    private static int codeFor(int value) {
        switch(value) {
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
