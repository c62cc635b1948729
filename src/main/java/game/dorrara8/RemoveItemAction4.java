/*
 * Action that moves the captured item into the owner's removedItems list, empties the owner's
 * selected slot, and then clears the selection by passing -1.
 */
package game.dorrara8;

public final class RemoveItemAction4 implements Action {
    private GameScreen3 owner;
    private final GameItem item;

    public RemoveItemAction4(GameScreen3 panel, GameItem item) {
        owner = panel;
        this.item = item;
    }

    @Override
    public final void run() {
        owner.removedItems.addElement(item);
        // Reads selectedSlot as it stands before the next line changes the selection, so the slot
        // emptied is the one just removed.
        GameScreen3.getSlots(owner)[owner.selectedSlot] = null;
        owner.setSelection(-1);

    }

    private static int selectOffset(int key) {
        switch (key) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 340 - 336 - 1;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 350 - 350;
    }
}
