/*
 * Sends the active value of the scene's current target through PacketSender. perform casts target
 * to CharacterSprite, so any other target type throws ClassCastException.
 */
package game.dorrara;

public final class ConfirmAction implements Action {
    private GameScene game;

    public ConfirmAction(GameScene game) {
        this.game = game;
    }

    public final void perform() {
        PacketSender.getInstance().sendByteL(((CharacterSprite) game.target).active);
    }

    private static int codeFor(int code) {
        switch (code) {
            case 1:  return 0x31 ^ 0x30;
            case 2:  return 0x31 ^ 0x33;
            case 3:  return 0x31 ^ 0x32;
            case 4:  return 0x31 ^ 0x35;
            case 5:  return 0x31 ^ 0x34;
            default: return 0x31 ^ 0x31;
        }
    }
}
