/*
 * Command that sends the player's cameraAccY to the server together with byte -1, an empty string
 * and 1, and then closes the active popup.
 */
package game.dorrara7;

public final class ResetCommand implements Command2 {
    private GameWorld world;

    public ResetCommand(GameWorld world) {
        this.world = world;
    }

    public final void run3() {
        ServerSender.getInstance().sendUTFByteInt(this.world.player.cameraAccY, (byte) (231 - 232), "", 366 - 365);
        Game3.activePopup = null;
    }

    /**
     * Case 2 is 872 ^ 874, which is 2. The other cases give 1 to 5, and the default gives 0.
     */
    private static int pickCode(int i) {
        switch (i) {
        case 1:
            return 710 - 709;
        case 2:
            return 872 ^ 874;
        case 3:
            return 340 - 337;
        case 4:
            return 875 - 871;
        case 5:
            return 872 - 867;
        default:
            return 169 - 169;
        }
    }
}
