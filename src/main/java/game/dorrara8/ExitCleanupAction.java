/*
 * Action that clears the canvas's active screen, enters the scroll menu scene and disconnects the
 * network client, in that order, when run; the constructor does not keep its screen argument.
 */
package game.dorrara8;

public final class ExitCleanupAction implements Action {

    public ExitCleanupAction(GameScreen2 screen) {
    }

    public final void run4() {
        // Cleared first, so no active screen is set while the menu scene's onEnter runs.
        GameCanvas.activeScreen = null;
        ScrollMenuScene.getInstance().onEnter();
        NetworkClient.getInstance().disconnect();
    }

    // maps 1..5 to itself, anything else to 0
    private static int decodeSlot(int code) {
        switch (code) {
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
