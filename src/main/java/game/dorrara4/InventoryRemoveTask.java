/*
 * Action that moves an item out of a GameState slot array: the item is appended to the items
 * vector, the slot at the owner's current index is set to null, and the view is refreshed.
 */
package game.dorrara4;

public final class InventoryRemoveTask implements Action
{
    private GameState owner;
    private final ShopItem item;

    public InventoryRemoveTask(GameState owner, ShopItem item)
    {
        this.owner = owner;
        this.item = item;
    }

    public final void execute()
    {
        this.owner.items.addElement(this.item);
        GameState.slotsOf(this.owner)[this.owner.index] = null;
        // 258 - 259 evaluates to -1, which is the value passed to refreshAt.
        this.owner.refreshAt((258 - 259));
    }

    /**
     * Identity for 1 to 5, 0 otherwise.
     */
    private static int selectMode(int i) {
        switch (i) {
            case 1:
                return 751 - 750;
            case 2:
                return 0x2b4 ^ 0x2b6;
            case 3:
                return 572 - 113 ^ 0x1c8;
            case 4:
                return 0x11c ^ 0x118;
            case 5:
                return 430 - 394 ^ 0x21;
            default:
                return 0x33c ^ 0x33c;
        }
    }
}
