/*
 * Command that sends the local player's id with a byte of -1, an empty string and 1 through
 * PacketSender, then clears the current screen.
 */
package game.dorrara2;

public final class ResetAction10 implements Command2 {
    private GameScreen2 target;

    public ResetAction10(GameScreen2 screen) {
        this.target = screen;
    }

    public final void execute() {
        // The -1 is cast to a byte so the call receives a byte argument rather than an int.
        PacketSender.getInstance().sendShortByteUTFByte(this.target.player.localPlayerId, (byte) -1, "", 1);
        Game.currentScreen = null;
    }

    /**
     * Maps 1 through 5 to themselves and every other value to 0.
     */
    private static int clampIndex(int i) {
        switch (i) {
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
