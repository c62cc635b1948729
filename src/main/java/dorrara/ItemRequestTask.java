/*
 * Action that sends message code 15 with the target item's id through the shared packet sender;
 * the owner board passed to the constructor is not kept.
 */
package dorrara;

public final class ItemRequestTask implements Action {
    private final Item targetItem;

    public ItemRequestTask(Board2 owner, Item targetItem) {
        super();
        this.targetItem = targetItem;
    }

    private static int caseValueSeven(int value) {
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
        // The id is read when run is called, so a later change to the item's itemId changes what
        // is sent.
        PacketSender.getInstance().send(15, this.targetItem.itemId);
    }
}
