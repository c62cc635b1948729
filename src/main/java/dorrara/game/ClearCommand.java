/*
 * Menu action that closes the current menu by setting Game.activeMenu to null directly, rather
 * than calling Game.closeMenu.
 */
package dorrara.game;

public final class ClearCommand implements MenuAction {

    public final void perform() {
        Game.activeMenu = null;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int mapIndex(int i) {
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
                return 0 ^ 0;
        }
    }
}
