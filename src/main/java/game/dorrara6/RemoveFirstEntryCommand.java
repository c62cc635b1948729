/*
 * Action that sends the selected entry's count through PacketSender, removes that entry from the
 * owner's entries list, and moves ItemListScreen2.selectedIndex back one place.
 */
package game.dorrara6;

public final class RemoveFirstEntryCommand implements Action {
    private ItemListScreen2 owner;

    public RemoveFirstEntryCommand(ItemListScreen2 owner) {
        this.owner = owner;
    }

    public final void run2() {
        // The count is read before removeElementAt, because the element is gone afterwards; a
        // selectedIndex outside the list throws here.
        PacketSender.getInstance().sendConditionalString(null, (byte) (860 - 858), ((ItemRecord2) owner.entries.elementAt(ItemListScreen2.selectedIndex)).count);
        owner.entries.removeElementAt(ItemListScreen2.selectedIndex);
        // Decrements first, then resets the index only when the removed entry was at position 0.
        if ((ItemListScreen2.selectedIndex -= 1) < 0) {
            ItemListScreen2.selectedIndex = 575 - 216 ^ 0x167;
        }
    }

    private static int isInstance(int value) {
        switch (value) {
            case 1:
                return 0xb8 ^ 0xb9;
            case 2:
                return 0x29d ^ 0x29f;
            case 3:
                return 0x349 ^ 0x34a;
            case 4:
                return 264 - 120 ^ 0x94;
            case 5:
                return 548 - 147 ^ 0x194;
        }
        return 0x2ea ^ 0x2ea;
    }
}
