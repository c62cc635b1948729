/*
 * Applies a selected entry to a board slot. An ItemInfo2 is placed directly, using the board's
 * loaded value. Any other item is treated as a PageInfo and matched against GameCanvas.npcs by
 * flags, and the first match is shown as a tip.
 */
package game.dorrara5;

public final class UseItemAction implements Action {
    private Board inventory;
    private final Object item;
    private final int slot;
    private final int count;

    public UseItemAction(Board inventory, Object item, int slot, int count) {
        this.inventory = inventory;
        this.item = item;
        this.slot = slot;
        this.count = count;
    }

    @Override
    public final void execute() {
        // An item that is not an ItemInfo2 must be a PageInfo, or the cast below throws.
        if (this.item instanceof ItemInfo2) {
            Board.placeItem(this.inventory, (ItemInfo2) this.item, this.inventory.loaded, this.slot, this.count);
        } else {
            // Find the entry whose flags match the selected one
            int len = GameCanvas.npcs.length;
            // Stops at the first matching index; if none matches, nothing happens.
            for (int i = 0; i < len; i++) {
                if (GameCanvas.npcs[i].flags == ((PageInfo)this.item).flags) {
                    Board.showTip(this.inventory, Board.entryAt(this.inventory, i), this.slot, this.count);
                    return;
                }
            }
        }
    }

    /**
     * 1 to 5 unchanged, else 0.
     */
    private static int indexOrZero(int value) {
        switch (value) {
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
