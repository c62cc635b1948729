/*
 * Moves one item into the screen's pending list, clears the slot at the screen's current row, and
 * then deselects.
 */
package game.dorrara;

public final class RemoveEntryAction implements Action {

    private Screen owner;
    private final GameItem item;
    public RemoveEntryAction(Screen screen, GameItem gameItem) {
        this.owner = screen;
        this.item = gameItem;
    }

    @Override
    public final void perform() {
        // The item is queued before its slot is emptied. The slot index is posY as it stands when
        // perform runs, so moving the cursor after construction changes which slot is cleared.
        this.owner.pendingItems.addElement(this.item);
        Screen.slotsOf(this.owner)[this.owner.posY] = null;
        this.owner.select(-1);
    }

    private static int pickConstant(int shift) {
        switch (shift) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
