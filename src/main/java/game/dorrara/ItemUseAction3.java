/*
 * Places an item into an ItemPanel, either directly when the target is an Item, or by finding the
 * first ItemTable slot whose height matches a template target and placing the panel's item at that
 * index. coinflag and amount pass through unchanged to placeItem in both branches.
 */
package game.dorrara;

public final class ItemUseAction3 implements Action {
    
    private ItemPanel panel;

    /**
     * Expected to be an Item or an ItemTemplate; any other type fails the cast in perform with a
     * ClassCastException.
     */
    private final Object target;

    private final int coinflag;

    private final int amount;

    public ItemUseAction3(final ItemPanel board, final Object targetObject, final int coinflag, final int amount) {
        super();
        this.panel = board;
        this.target = targetObject;
        this.coinflag = coinflag;
        this.amount = amount;
    }

    @Override
    public final void perform() {
        if (this.target instanceof Item) {
            ItemPanel.placeItem(this.panel, (Item) this.target, this.panel.station, this.coinflag, this.amount);
        } else if (ItemTable.slots.length != 0) {
            // Scans slots in order and stops at the first height match; with no match nothing is
            // placed.
            for (int i = 0; i < ItemTable.slots.length;) {
                if (ItemTable.slots[i].height == ((ItemTemplate) this.target).height) {
                    ItemPanel.placeItem(this.panel, ItemPanel.getItem(this.panel, i), this.coinflag, this.amount);
                    break;
                }
                ++i;
            }
        }
    }

    private static int indexValue(final int i) {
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
