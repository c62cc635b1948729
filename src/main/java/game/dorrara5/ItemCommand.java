/*
 * An Action that sends the item's level through the shared MessageSender as a byte pair under code
 * 12.
 */
package game.dorrara5;

public final class ItemCommand implements Action {
    /**
     * Final: the level sent is read from this item each time execute runs.
     */
    private final ItemInfo2 item;

    public ItemCommand(Board2 board, ItemInfo2 item) {
        this.item = item;
    }

    public final void execute() {
        MessageSender.getInstance().sendBytePair(12, this.item.level);
    }

    private static int identityIndex(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
