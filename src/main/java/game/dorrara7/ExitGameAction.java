/*
 * Tears down the current session when run: hides the waiting indicator, clears the scene, closes
 * the socket client, loads map data with index 0 and no data, and then shows the screen manager.
 */
package game.dorrara7;

public final class ExitGameAction implements Command2 {
    public ExitGameAction(Game3 game) {
    }

    public final void run3() {
        Game3.hideWaiting();
        Game3.scene.clear();
        SocketClient.getInstance().close6();
        MapData.load(0, null);
        ScreenManager.getInstance().show();
    }

    // Returns the value for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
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
