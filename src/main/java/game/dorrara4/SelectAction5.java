/*
 * Sends the record's id as a short through PacketSender2's shared instance when performed; the
 * board argument is not kept.
 */
package game.dorrara4;

public final class SelectAction5 implements Action {

    private final ItemRecord item;

    public SelectAction5(GameState board, ItemRecord item) {
        this.item = item;
    }

    public final void perform() {
        PacketSender2.getInstance().sendShort((int)this.item.id);
    }
}
