/*
 * An Action whose run clears the game screen through Game.clearScreen and keeps no state of its
 * own.
 */
package game.dorrara4;

/** Calls Game.clearScreen(). */
public final class ClearAction implements Action {

    /**
     * The packet handler argument is neither stored nor used, so every instance behaves the same.
     */
    public ClearAction(PacketHandler packetHandler) {}

    public final void run() {
        Game.clearScreen();
    }

    private static int valueOrZero(int value) {
        switch (value) {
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
