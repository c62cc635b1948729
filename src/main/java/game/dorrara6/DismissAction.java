/*
 * An Action whose run step sends one packet carrying the scene player's velocityY, then clears
 * Game.pendingPrompt.
 */
package game.dorrara6;

public final class DismissAction implements Action {
    private MapScreen scene;

    public DismissAction(MapScreen scene) {
        this.scene = scene;
    }

    public final void run2() {
        // The arithmetic arguments evaluate to a byte of -1 and an int of 1; the packet goes out
        // before the prompt is cleared.
        PacketSender
                .getInstance()
                .sendShortByteStringByte(
                        this.scene.player.velocityY, (byte) (506 - 507), "", 789 - 788);
        Game.pendingPrompt = null;
    }

    private static int decodeCode(int key) {
        switch (key) {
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
