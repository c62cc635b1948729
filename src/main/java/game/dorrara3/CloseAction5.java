/*
 * When performed, clears the active screen, shows the world scene and then disconnects the network
 * connection.
 */
package game.dorrara3;

public final class CloseAction5 implements Action {
    public CloseAction5(GameScreen gs) {
    }

    public final void perform() {
        Game2.activeScreen = null;
        WorldScene.getInstance().show();
        NetworkConnection.getInstance().disconnect();
    }

    /**
     * Maps 1 through 5 to themselves and any other index to 0.
     */
    private static int indexToValue(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
