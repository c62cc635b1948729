/*
 * Dialog action that sends the character's hp through the packet sender and then closes the
 * dialog.
 */
package dorrara;

public final class ResetTask6 implements Action {

    private final CharacterStats player;

    /**
     * The first argument is not stored.
     */
    public ResetTask6(ItemCollectTask taskA, CharacterStats player) {
        this.player = player;
    }

    public final void run5() {
        PacketSender.getInstance().sendByteAndFlush((int) player.hp);
        Game.closeDialog();
    }
}
