/*
 * An action that keeps the menu given at construction and, when run, hands that menu to
 * MenuScreen6.refreshMenu.
 */
package game.dorrara6;

public final class CloseAction2
implements Action {
    private MenuScreen6 menu;

    public CloseAction2(MenuScreen6 menuScreen6) {
        this.menu = menuScreen6;
    }

    public final void run2() {
        MenuScreen6.refreshMenu(this.menu);
    }

    /**
     * Maps 1 to 5 onto themselves and any other input to 0.
     */
    private static int clampIndex(int value) {
        switch (value) {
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
