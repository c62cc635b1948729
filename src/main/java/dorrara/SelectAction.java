/*
 * Action that sends the value 14 and the item's id as a pair through the packet sender.
 */
package dorrara;

public final class SelectAction implements Action {
    private final Item item;

    public SelectAction(final Board2 board2, final Item item) {
        this.item = item;
    }

    public final void run5() {
        PacketSender.getInstance().sendBytePair(14, this.item.id);
    }
}
