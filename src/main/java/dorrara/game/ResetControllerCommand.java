/*
 * Sends a short-string packet with code 0 and a null string, then closes the dialog; the
 * constructor argument is not kept.
 */
package dorrara.game;

public final class ResetControllerCommand implements GameCommand
{
    public ResetControllerCommand(GameScreen2 screen) {
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendShortString((short)0, (String)null);
        Game.closeDialog();
    }
}
