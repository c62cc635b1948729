/*
 * Adapts a ShopMenuBuilder to the Action interface. Calling run looks up the backdrop of the
 * builder's menu through MenuScreen.getBackdrop and activates it.
 */
package game.dorrara4;

public final class ActionWrapper
implements Action {
    /**
     * The builder's menu is read again on each run, so later changes to it are seen.
     */
    private ShopMenuBuilder state;

    public ActionWrapper(ShopMenuBuilder shopMenuBuilder) {
        this.state = shopMenuBuilder;
    }

    public final void run() {
        MenuScreen.getBackdrop(this.state.menu).activate();
    }

    /**
     * Maps an int through a fixed switch, and any value outside the listed cases falls through to
     * the final return.
     */
    private static int codeFor(int n) {
        switch (n) {
            case 4: {
                return 4;
            }
            case 3: {
                return 3;
            }
            case 2: {
                return 332 - 330;
            }
            case 1: {
                return 0x339 ^ 0x338;
            }
            case 5: {
                return 743 - 738;
            }
        }
        return 0x1e6 ^ 0x1e6;
    }
}
