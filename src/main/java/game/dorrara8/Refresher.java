/*
 * An Action that, when run, asks its MenuScreen to show its menu again; the screen given at
 * construction is the only state it keeps.
 */
package game.dorrara8;

public final class Refresher implements Action {
    private MenuScreen target;

    public Refresher(MenuScreen target) {
        this.target = target;
    }

    public final void run4() {
        // Each run simply calls showMenu again.
        this.target.showMenu();
    }

    // Unused selector table
    private static int mapCase(int selector) {
        switch (selector) {
            case 1:
                return 803 - 802;
            case 2:
                return 0x36 ^ 0x34;
            case 3:
                return 478 - 44 ^ 0x1b1;
            case 4:
                return 650 - 646;
            case 5:
                return 0x20a ^ 0x20f;
            default:
                return 198 - 198;
        }
    }
}
