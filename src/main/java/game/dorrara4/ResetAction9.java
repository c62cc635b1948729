/*
 * Action that sends the player's camVelY with byte -1, a constant string and int 1 through
 * PacketSender2, then clears Game.activeDialog.
 */
package game.dorrara4;

public final class ResetAction9 implements Action {

    private GameWorld resetSession;

    public ResetAction9(GameWorld game) {
        this.resetSession = game;
    }

    public final void execute() {
        PacketSender2.getInstance().sendShortByteStringInt(
                resetSession.player.camVelY,
                (byte) (231 - 232),
                "",
                31 - 30);
        Game.activeDialog = null;
    }
}
