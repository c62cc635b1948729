/*
 * Sends a prompt packet through the PacketSender singleton when executed, then clears Game3.popup.
 * The packet carries the scene's player lastMp, a byte -1, an empty string and 1.
 */
package game.dorrara;

public final class ExitAction2 implements Action {

    private GameScene session;

    public ExitAction2(GameScene gameScene) {
        this.session = gameScene;
    }

    public final void execute() {
        PacketSender.getInstance().sendPrompt(this.session.player.lastMp, (byte) -1, "", 1);
        // Clearing the popup after sending closes the popup whether or not the server answers.
        Game3.popup = null;
    }

    // Unused lookup: returns the argument for 1..5, otherwise 0.
    private static int pickConstant(int callbackId) {
        switch (callbackId) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
