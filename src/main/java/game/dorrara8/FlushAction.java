/*
 * Binds a menu screen to an Action so that running it rebuilds that screen's item list through
 * buildItemList.
 */
package game.dorrara8;

public final class FlushAction implements Action {
    /**
     * The screen whose item list is rebuilt on every run4 call. It is set once at construction.
     */
    private MenuScreen target;

    public FlushAction(MenuScreen target) {
        this.target = target;
    }

    public final void run4() {
        target.buildItemList();
    }

    private static int lookupValue(int key) {
        switch (key) {
            case 1:
                return 758 - 320 ^ 0x1b7;
            case 2:
                return 238 - 146 ^ 0x5e;
            case 3:
                return 0xdd ^ 0xde;
            case 4:
                return 0x186 ^ 0x182;
            case 5:
                return 588 - 128 ^ 0x1c9;
            default:
                return 625 - 625;
        }
    }
}
