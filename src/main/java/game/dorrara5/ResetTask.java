/*
 * Resets the session in order: refresh the screen, reinitialise the canvas, disconnect the socket
 * client, load map 0 and show the list menu.
 */
package game.dorrara5;

public final class ResetTask
        implements Action {

    public ResetTask(Game game) {
    }

    public final void execute() {
        Game.refreshScreen();
        Game.canvas.init();
        SocketClient.getInstance().disconnect();
        TileMap.loadMap(0, null);
        ListMenuScreen.getInstance().show();
    }

    /**
     * Returns 1 to 5 unchanged, 0 otherwise.
     */
    private static int pickCode(int value) {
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
