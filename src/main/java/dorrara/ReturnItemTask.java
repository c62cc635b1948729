/*
 * Appends the stored item to the board's item list, empties the slot at the board's selected
 * index, then calls moveSelection with -1.
 */
package dorrara;

/**
 * Puts the item back into the board's item list and clears the selected slot.
 */
public final class ReturnItemTask implements Action {

    /**
     * The item is captured here and added back each time run5 runs.
     */
    public ReturnItemTask(final Board owner, final Item item) {
        this.owner = owner;
        this.item = item;
    }

    public final void run5() {
        // addElement appends, so the returned item goes to the end of the list.
        this.owner.items.addElement(this.item);
        // selectedIndex is read before moveSelection runs, so the slot cleared is the one that was
        // selected.
        Board.getSlots(this.owner)[this.owner.selectedIndex] = null;
        // 0x42 ^ 0xffffffbd is 0xffffffff, which is -1 as an int.
        this.owner.moveSelection(0x42 ^ 0xffffffbd);
    }

    private static int caseDelta(final int i) {
        switch (i) {
            case 1: {
                return 0x113 ^ 0x112;
            }
            case 2: {
                return 0x36 ^ 0x34;
            }
            case 3: {
                return 551 - 548;
            }
            case 4: {
                return 807 - 803;
            }
            case 5: {
                return 0x6b ^ 0x6e;
            }
            default: {
                return 874 - 874;
            }
        }
    }

    private Board owner;
    private final Item item;
}
