/*
 * Action that deletes the selected TextMessage2 from a ListOwner's items. It first sends that
 * message's count through PacketSender with type code 2, then removes the entry and moves the
 * shared ListOwner.selectedIndex back by one, clamped at 0.
 */
package game.dorrara8;

public final class RemoveMessageCommand implements Action {
    private ListOwner owner;

    public RemoveMessageCommand(ListOwner owner) {
        this.owner = owner;
    }

    public final void run4() {
        // The send has to come before the removal because it reads the item at selectedIndex;
        // items must hold a TextMessage2 at that position.
        PacketSender.getInstance().sendTypedString(
                null,
                (byte) (860 - 858),
                ((TextMessage2) this.owner.items
                        .elementAt(ListOwner.selectedIndex)).count);
        this.owner.items
                .removeElementAt(ListOwner.selectedIndex);
        // With selectedIndex 3 the selection moves to 2, the entry before the removed one; from 0
        // it drops to -1 and is reset to 0.
        ListOwner.selectedIndex--;
        if (ListOwner.selectedIndex < 0) {
            ListOwner.selectedIndex = 575 - 216 ^ 0x167;
        }
    }

    private static int indexFor(int index) {
        int result = 0;
        switch (index) {
            case 1:
                result = 0xb9 ^ 0xb8;
                break;
            case 2:
                result = 0x29d ^ 0x29f;
                break;
            case 3:
                result = 0x349 ^ 0x34a;
                break;
            case 4:
                result = 264 - 120 ^ 0x94;
                break;
            case 5:
                result = 548 - 147 ^ 0x194;
                break;
            default:
                result = 0x2ea ^ 0x2ea;
                break;
        }
        return result;
    }
}
