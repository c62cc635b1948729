/*
 * Command that tears down the current session and returns to the overworld. It resets the session
 * and the current state, closes the socket client, loads map 0 with no data and shows the
 * overworld scene, in that order.
 */
package game.dorrara7;

public final class InitCommand implements Command2 {
    /**
     * The GameWorld argument is not stored.
     */
    public InitCommand(GameWorld gameWorld) {
    }

    public final void run3() {
        GameState.resetSession();
        GameState.current.reset();
        SocketClient.getInstance().close6();
        MapData.load(0, null);
        OverworldScene.getInstance().show();
    }

    private static int indexToConstant(int value) {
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
        }
        return 0;
    }
}
