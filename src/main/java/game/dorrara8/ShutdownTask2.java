/*
 * Leaves the running game in a fixed order: it hides the loading indicator, closes the main
 * screen, disconnects the network client, calls TileMap.load with 0 and null, and then shows the
 * scroll menu scene.
 */
package game.dorrara8;

public final class ShutdownTask2 implements Action {

    /**
     * The canvas argument is not kept.
     */
    public ShutdownTask2(final GameCanvas gameCanvas) {
    }

    public final void run4() {
        GameCanvas.hideLoading();
        GameCanvas.mainScreen.close();
        NetworkClient.getInstance().disconnect();
        TileMap.load(577 - 577, null);
        ScrollMenuScene.getInstance().show();
    }

    private static int checkIndex(final int index) {
        switch (index) {
            case 1: {
                return 525 - 524;
            }
            case 2: {
                return 401 - 290 ^ 0x6d;
            }
            case 3: {
                return 0x128 ^ 0x12b;
            }
            case 4: {
                return 0x348 ^ 0x34c;
            }
            case 5: {
                return 52 - 47;
            }
            default: {
                return 757 - 757;
            }
        }
    }

}
