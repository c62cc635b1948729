/*
 * When run, sends the cursor target id, a 0 marker and the item id through PacketSender2, then
 * closes the dialog; a negative target id skips both.
 */
package game.dorrara3;

public final class ActionDispatchTask implements Action {

    private ActionLoader owner;
    private final int itemId;

    public ActionDispatchTask(ActionLoader owner, int itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    public final void run() {
        if (this.owner.source.cursor.owner.blocked < 0) {
            return;
        }
        PacketSender2.getInstance().sendByteIntShort(this.owner.source.cursor.owner.blocked, 0, this.itemId);
        Game2.closeDialog();
    }
}
