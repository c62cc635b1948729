/*
 * Holds a game state and a shop item given at construction, and when run hands that item to the
 * state's applyItem method. The action itself adds nothing beyond that one call.
 */
package game.dorrara4;

/**
 * Action that calls {@link GameState#applyItem} for a given item.
 */
public final class ActionRunner2 implements Action {

    private GameState owner;
    private final ShopItem item;

    public ActionRunner2(GameState state, ShopItem item) {
        this.owner = state;
        this.item = item;
    }

    public final void run() {
        owner.applyItem(item);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, so 3 gives 3 while 0, 6 or -1 all give
     * 0.
     */
    private static int flagIndex(int index) {
        switch (index) {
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
