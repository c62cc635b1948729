/*
 * Menu action that sends the owner's player id with byte -1, an empty string and 1 through the
 * packet sender, then clears the pending callback.
 */
package dorrara.game;

public final class ClearAction implements MenuAction {
    private GameScreen2 owner;

    public ClearAction(GameScreen2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        PacketSender.getInstance().sendShortByteStringInt(this.owner.player.id, (byte) -1, "", 1);
        Game.pendingCallback = null;
    }

    /**
     * Maps 1 to 5 onto themselves and any other index to 0.
     */
    private static int indexToCode(int index) {
        switch (index) {
            case 0x01:
                return 1;
            case 0x02:
                return 2;
            case 0x03:
                return 3;
            case 0x04:
                return 4;
            case 0x05:
                return 5;
            default:
                return 0;
        }
    }
}
