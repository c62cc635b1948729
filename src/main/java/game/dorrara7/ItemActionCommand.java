/*
 * Action that pairs a game context with one item and, when run, passes that item to the context's
 * useItem; the item handling itself lives in GameContext.
 */
package game.dorrara7;

public final class ItemActionCommand implements Action {
    private GameContext owner;
    private final ItemInfo5 item;

    public ItemActionCommand(GameContext gameContext, ItemInfo5 itemInfo5) {
        this.owner = gameContext;
        this.item = itemInfo5;
    }

    public final void run3() {
        // The item reference is fixed at construction, so the action uses that same object even if
        // the context's lists change before it runs.
        this.owner.useItem(this.item);
    }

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
                return 0;
        }
    }
}
