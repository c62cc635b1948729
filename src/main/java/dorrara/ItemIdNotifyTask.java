/*
 * Action that sends message code 13 with an item's id through the shared packet sender; of the
 * constructor's arguments, only the item is kept.
 */
package dorrara;

public final class ItemIdNotifyTask implements Action {
    /**
     * The item's itemId is read when run is called, not at construction, so the id it holds at
     * that moment is what gets sent.
     */
    private final Item inventoryItem;

    public ItemIdNotifyTask(Board2 scene, Item inventoryItem) {
        super();
        this.inventoryItem = inventoryItem;
    }

    private static int caseValueThree(int value) {
        switch (value) {
            case 0x1: {
                return 1;
            }
            case 0x2: {
                return 2;
            }
            case 0x3: {
                return 3;
            }
            case 0x4: {
                return 4;
            }
            case 0x5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public final void run() {
        PacketSender.getInstance().send(13, this.inventoryItem.itemId);
    }
}
