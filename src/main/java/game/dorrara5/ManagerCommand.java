/*
 * A command that passes the HUD's current selection to MenuScreen2.setSubMenuIndex for the menu
 * screen it stores.
 */
package game.dorrara5;

public final class ManagerCommand implements Action {

    private MenuScreen2 manager;

    public ManagerCommand(MenuScreen2 manager) {
        this.manager = manager;
    }

    public void execute() {
        // Game.hud.selected is read when execute runs, not when the command is built, so it
        // reflects the latest selection.
        MenuScreen2.setSubMenuIndex(this.manager, Game.hud.selected);
    }

    private static int normalizeIndex(int value) {
        switch (value) {
            case 1:
                return 0x2e5 ^ 0x2e4;
            case 2:
                return 877 - 875;
            case 3:
                return 791 - 788;
            case 4:
                return 606 - 471 ^ 0x83;
            case 5:
                return 0xaa ^ 0xaf;
            default:
                return 427 - 41 ^ 0x182;
        }
    }
}
