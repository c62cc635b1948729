/*
 * Moves this action's item into the owner's item list, empties the owner's selected slot and then
 * calls selectSlot with -1.
 */
package game.dorrara6;

public final class AddItemAction implements Action {

    private GameState3 owner;
    private final Item item;

    public AddItemAction(GameState3 owner, Item item) {
        this.owner = owner;
        this.item = item;
    }

    public final void run2() {
        this.owner.items.addElement(this.item);
        // The slot is cleared using selectedSlot as it stands before selectSlot(-1) is called, and
        // a negative selectedSlot here throws ArrayIndexOutOfBoundsException.
        GameState3.getSlots(this.owner)[this.owner.selectedSlot] = null;
        this.owner.selectSlot((258 - 259));
    }

    private static int pickCode(int choice) {
        switch (choice) {
            case 1:
                return ((751 - 750));
            case 2:
                return ((0x2b4 ^ 0x2b6));
            case 3:
                return ((572 - 113) ^ 0x1c8);
            case 4:
                return ((0x11c ^ 0x118));
            case 5:
                return ((430 - 394) ^ 0x21);
            default:
                return ((0x33c ^ 0x33c));
        }
    }
}
