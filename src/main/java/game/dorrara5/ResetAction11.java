/*
 * Leaves the current game: clears Game.loaded, shows the list menu and then disconnects the socket
 * client; the world argument is not kept.
 */
package game.dorrara5;

public final class ResetAction11 implements Action {
    public ResetAction11(GameWorld world) {
    }

    public final void execute() {
        Game.loaded = null;
        ListMenuScreen.getInstance().show();
        SocketClient.getInstance().disconnect();
    }

    private static int mapPhase(int value) {
        switch(value) {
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
