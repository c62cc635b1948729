/*
 * An Action that shows the waiting indicator and then sends a two-byte request through the
 * MessageSender singleton, choosing the request by the list's mode. Each execution increments the
 * list's needsRefresh counter and sends the new value.
 */
package game.dorrara5;

public final class ItemCountAction implements Action {
    private ScrollList2 list;

    public ItemCountAction(ScrollList2 scrollList2) {
        this.list = scrollList2;
    }

    public final void execute() {
        Game.showWaiting();
        // In mode 1 the request carries the clanId of the list item at index
        // ScrollList2.getInstance; in any other mode it carries the mode itself.
        if (ScrollList2.getMode(this.list) == 1) {
            // The compound assignment yields the updated value, so a counter of 4 becomes 5 and 5
            // is sent.
            MessageSender.getInstance().sendTwoByteCommand((int) ((Actor2) this.list.items.elementAt(ScrollList2.getInstance)).clanId, this.list.needsRefresh += 1);
            return;
        }
        MessageSender.getInstance().sendTwoBytesReset(ScrollList2.getMode(this.list), this.list.needsRefresh += 1);
    }

    private static int mapIndex(int i) {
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
