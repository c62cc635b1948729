/*
 * Action that, when run, passes the type id of the item slot captured at construction to the
 * shared server sender, with a zero byte as second argument. The context parameter is not stored.
 */
package game.dorrara7;

// Sends the item's typeId via ServerSender.
public final class SendItemAction implements Action {
    private final ItemSlot item;

    public SendItemAction(GameContext ctx, ItemSlot item) {
        this.item = item;
    }

    public final void run3() {
        // Send item typeId to server
        ServerSender.getInstance().sendShortByteC2((int) item.typeId, (byte) 0);
    }

    private static int selectValue(int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
