/*
 * Disconnects the shared network client and returns to the main menu screen.
 */
package game.dorrara8;

public final class ResetAction6 implements Action {
    public ResetAction6(ItemMenuScreen screen) {
    }

    public final void run4() {
        // Disconnecting comes before showing the menu, so the menu appears with no connection
        // still open.
        NetworkClient.getInstance().disconnect();
        GameCanvas.menuScreen.show();
    }

    private static int lookupValue(int key) {
        switch (key) {
            case 1:
                return 997 - 996;
            case 2:
                return 294 - 86 ^ 0xd2;
            case 3:
                return 406 - 403;
            case 4:
                return 0x1ec ^ 0x1e8;
            case 5:
                return 667 - 662;
            default:
                return 220 - 220;
        }
    }
}
