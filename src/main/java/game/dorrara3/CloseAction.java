/*
 * Action that ends the current dialog: run sends the owner player's bufferSize, byte -1, an empty
 * string and 1 in one packet, then clears Game2.activeDialog.
 */
package game.dorrara3;

public final class CloseAction implements Action {
    private GameScreen owner;

    public CloseAction(GameScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        PacketSender2.getInstance().sendShortByteStringInt(
                this.owner.player.bufferSize, (byte) -1, "", 0x1);
        Game2.activeDialog = null;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value, so 7 gives 0.
     */
    private static int mapIndex(int index) {
        switch (index) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
        }
        return 0x0;
    }
}
