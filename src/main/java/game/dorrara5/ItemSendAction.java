/*
 * On execute, sends the pair 11 and the level of the ItemInfo2 given at construction through the
 * shared MessageSender; the Board2 argument is accepted but not kept.
 */
package game.dorrara5;

public final class ItemSendAction implements Action {
    private final ItemInfo2 item;

    public ItemSendAction(Board2 tm, ItemInfo2 id) {
        this.item = id;
    }


    public final void execute() {
        // level is read when execute runs, so a change made after construction is what gets sent.
        MessageSender.getInstance().sendBytePair(11, this.item.level);
    }

    // Returns 1..5 unchanged, anything else as 0.
    private static int indexOrZero(int i) {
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
