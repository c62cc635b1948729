/*
 * Action that closes the shared NetworkClient's connection and then opens the home screen. The
 * MenuScreen2 passed in is not kept.
 */
package dorrara;

public final class ResetCommand3 implements Action {
    public ResetCommand3(MenuScreen2 screen) {
    }

    public final void run5() {
        NetworkClient.getInstance().close8();
        Game.homeScreen.open();
    }

    /**
     * Maps 1 to 5 to themselves and everything else to 0.
     */
    private static int lookupSlot(int code) {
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
