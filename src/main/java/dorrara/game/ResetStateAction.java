/*
 * Menu action that clears the page menu's dirty flag, moves its cursor back to 0, and then closes
 * the menu.
 */
package dorrara.game;

public final class ResetStateAction implements MenuAction {

    private PageMenu game;

    public ResetStateAction(PageMenu game) {
        this.game = game;
    }

    public final void perform() {
        this.game.dirty = false;
        this.game.cursor = (byte) 0;
        // Runs after the reset, so the menu's state is already cleared when it closes.
        Game.closeMenu();
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int caseNumber(int caseNum) {
        switch (caseNum) {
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
