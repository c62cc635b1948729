/*
 * When run, sends the item target id, a 1 marker and the item id through PacketSender2, then
 * closes the dialog; a negative target id skips both.
 */
package game.dorrara3;

public final class ItemActionTask implements Action {

    private ActionLoaderAlt owner;
    private final int itemId;

    public ItemActionTask(ActionLoaderAlt owner, int itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    public final void run() {
        if (this.owner.source.item.owner.blocked < 0) {
            return;
        }
        PacketSender2.getInstance().sendByteIntShort(this.owner.source.item.owner.blocked, 1, this.itemId);
        Game2.closeDialog();
    }
}
