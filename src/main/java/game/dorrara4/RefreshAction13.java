/*
 * Action that sends the type and mode of its ConfirmAction owner's owner, then clears
 * Game.activeDialog.
 */
package game.dorrara4;

public final class RefreshAction13 implements Action {

    private ConfirmAction owner;

    public RefreshAction13(ConfirmAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        // The cast keeps only the low 8 bits of type.
        PacketSender2.getInstance().sendByteByteB((byte) owner.owner.type, owner.owner.mode);
        Game.activeDialog = null;
    }
}
