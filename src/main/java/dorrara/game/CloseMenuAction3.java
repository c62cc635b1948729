/*
 * Closes the menu after running the fire-key action of the screen that owns the context menu. It
 * is reached from the parent handler, and it runs the action first, then closes the menu.
 */
package dorrara.game;

public final class CloseMenuAction3 implements MenuAction {

    private ItemActionHandler parent;

    public CloseMenuAction3(ItemActionHandler parent) {
        this.parent = parent;
    }

    /**
     * Runs the owner's fire-button listener while the menu is still open, and only then closes the
     * menu.
     */
    public final void perform() {
        ItemActionHandler parent2 = parent;
        parent2.screen.owner.fireButton.listener.perform();
        Game.closeMenu();
    }
    /**
     * Returns idx unchanged for 1 through 5 and 0 for anything else; for example, 3 gives 3 and 9
     * gives 0.
     */
    private static int indexToDelay(int idx) {
        switch (idx) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
