/*
 * An Action that turns list mode off on the target's menu, clears its selection, and then rebuilds
 * the menu's commands.
 */
package game.dorrara8;

public final class ResetTask6 implements Action {
    private ItemMenuBuilder target;

    public ResetTask6(ItemMenuBuilder target) {
        this.target = target;
    }

    public final void run4() {
        // 846 - 846 != 0 is false, and selected becomes -1 (-179 ^ 178 = -1). Both are set before
        // refreshCommands is called.
        MenuScreen.setListMode(this.target.menu, 846 - 846 != 0);
        (this.target.menu).selected = -55 - 124 ^ 0xb2;
        (this.target.menu).refreshCommands();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other seed.
     */
    private static int decodeOpcode(int seed) {
        switch (seed) {
            case 1:
                return 0x3a5 ^ 0x3a4;
            case 2:
                return 968 - 966;
            case 3:
                return 16 - 13;
            case 4:
                return 391 - 261 ^ 0x86;
            case 5:
                return 0xc4 ^ 0xc1;
            default:
                return 647 - 647;
        }
    }
}
