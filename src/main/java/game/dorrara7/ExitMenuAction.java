/*
 * Menu command that first activates the screen's selected entry and then closes the menu through
 * GameContext, so the selection is handled while the menu is still open.
 */
package game.dorrara7;

public final class ExitMenuAction implements Command2 {
    private ActionMenu2 screen;

    public ExitMenuAction(ActionMenu2 screen) {
        this.screen = screen;
    }

    public final void run3() {
        this.screen.activateSelected();
        GameContext.closeMenu();
    }

    /**
     * Returns the selection unchanged for 1 to 5 and 0 otherwise; each case's expression evaluates
     * to its label, e.g. 840 - 426 ^ 0x19b is 414 ^ 411 = 5.
     */
    private static int lookupMenuCode(int selection) {
        switch (selection) {
            case 1:
                return 622 - 621;
            case 2:
                return 844 - 842;
            case 3:
                return 438 - 435;
            case 4:
                return 777 - 773;
            case 5:
                return 840 - 426 ^ 0x19b;
            default:
                return 0x386 ^ 0x386;
        }
    }
}
