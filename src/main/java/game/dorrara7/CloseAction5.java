/*
 * A Command2 that keeps the menu it is built with and, when run, hands it to the static
 * ActionMenu2.showMenu.
 */
package game.dorrara7;

public final class CloseAction5 implements Command2 {
    private ActionMenu2 menu;

    public CloseAction5(ActionMenu2 menu) {
        this.menu = menu;
    }

    public final void run3() {
        ActionMenu2.showMenu(menu);
    }

    /**
     * Each case yields its own number, so 1 through 5 map to themselves and anything else to 0;
     * case 4 is 69 ^ 0x41 = 4.
     */
    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 227 - 24 ^ 0xca;
            case 2:
                return 991 - 989;
            case 3:
                return 615 - 398 ^ 0xda;
            case 4:
                return 475 - 406 ^ 0x41;
            case 5:
                return 461 - 381 ^ 0x55;
            default:
                return 665 - 297 ^ 0x170;
        }
    }
}
