/*
 * Command that tells the server the local player closed the current dialog, then clears the game's
 * active dialog.
 */
package game.dorrara2;

public final class CloseAction implements Command2 {
    private GameScreen2 page;

    public CloseAction(GameScreen2 page) {
        this.page = page;
    }

    public final void execute() {
        // The close message goes out before the dialog reference is dropped; only the player id is
        // read from the page.
        PacketSender.getInstance().sendShortByteUTFByte(this.page.player.localPlayerId, (byte) -1, "", 1);
        Game.dialog = null;
    }

    private static int mapChoice(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
