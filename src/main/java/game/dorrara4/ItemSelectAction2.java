/*
 * Opens the detail view for a chosen list entry, passing its id with kind 0 for a ShopItem and
 * kind 2 otherwise. The page argument is not kept.
 */
package game.dorrara4;

import java.util.Vector;

public final class ItemSelectAction2 implements Action {
    
    private final Vector items;
    private final int index;
    private final Object item;
    
    public ItemSelectAction2(GameState page, Vector list, int i, Object obj) {
        this.items = list;
        this.index = i;
        this.item = obj;
    }
    
    public final void execute() {
        // The type is tested on the vector element at index, but the id is read from item, so the
        // caller must pass that same element as obj.
        if (this.items.elementAt(this.index) instanceof ShopItem) {
            Game.display.detailView.show(((ShopItem) this.item).id, 0, 0);
            return;
        }
        // Any entry that is not a ShopItem is cast to LevelEntry.
        Game.display.detailView.show(((LevelEntry) this.item).id, 2, 0);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for other values.
     */
    private static int mapIndex(int index) {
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
