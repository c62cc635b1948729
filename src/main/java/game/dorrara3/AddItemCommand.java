/*
 * Action that adds its stored entry to the owner's inventory vector, nulls the owner's slot at the
 * current selectedIndex, and then passes 258 - 259, which is -1, to setSelection.
 */
package game.dorrara3;

public final class AddItemCommand implements Action {
    private Board2 owner;
    private final ItemEntry entry;

    public AddItemCommand(Board2 owner, ItemEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    public final void run() {
        this.owner.inventory.addElement(this.entry);
        Board2.getSlots(this.owner)[this.owner.selectedIndex] = null;
        // The selection changes only after the slot is nulled, so the line above still uses the
        // old selectedIndex.
        this.owner.setSelection(258 - 259);
    }
    private static int pickIndex(int code) {
		switch (code) {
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
