/*
 * Action that closes the shared ServerConnection and then returns to the start screen; the list
 * screen passed in is ignored.
 */
package game.dorrara6;

public final class ResumeAction3 implements Action {
    public ResumeAction3(ItemListScreen itemListScreen) {
    }

    public final void run2() {
        // The connection is closed before the start screen is shown.
        ServerConnection.getInstance().close5();
        Game.startScreen.show();
    }

    private static int selectIndex(int code) {
        switch (code) {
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
