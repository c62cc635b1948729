/*
 * Action bound to a MenuBuilder that, when run, reopens the settings menu on that builder's owner.
 */
package game.dorrara8;

public final class FinishAction implements Action {
    private MenuBuilder owner;

    public FinishAction(MenuBuilder owner) {
        this.owner = owner;
    }

    public final void run4() {
        // When a reset is pending, entries2 on the owner becomes 5 before showSettingsMenu runs,
        // so the menu is built with that value; otherwise entries2 is left as it was.
        if (GameCanvas.resetPending) {
            MenuBuilder menu = owner;
            menu.owner.entries2 = (byte) 5;
        }
        MenuBuilder menu = owner;
        menu.owner.showSettingsMenu();
    }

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
