/*
 * The connection is taken from NetworkConnection.getInstance() at execute time. It is disconnected
 * before the main screen is shown.
 */
package game.dorrara3;

// Action that disconnects the network connection and shows the main screen.
public final class StopCommand implements Action {
    public StopCommand(ItemListScreen screen) {
    }

    public final void execute() {
        NetworkConnection netClient = NetworkConnection.getInstance();
        netClient.disconnect();
        Game3.mainScreen.show();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other mode.
     */
    private static int valueForMode(int mode) {
        switch (mode) {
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
