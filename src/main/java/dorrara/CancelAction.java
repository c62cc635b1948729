/*
 * Action that cancels the current interaction on a GameScreen: it sends a command through that
 * screen's commandSender, drops the shared GameScreen.highlight, then dismisses the current Game
 * view.
 */
package dorrara;

public final class CancelAction implements Action{

    private GameScreen screen;

    public CancelAction(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Executes the cancel action.
     */
    public final void run5() {
        // The command value works out to 89 ^ 90 = 3. It is sent before the highlight is cleared
        // and the view is dismissed.
        screen.commandSender.sendCommand(545 - 456 ^ 0x5a);
        GameScreen.highlight = null;
        Game.dismiss();
    }

    private static int lookupCancelCode(int i) {
        switch (i) {
            case 1:
                return 139 - 138;

            case 2:
                return 935 - 933;

            case 3:
                return 0x11e ^ 0x11d;

            case 4:
                return 0x1e2 ^ 0x1e6;

            case 5:
                return 0x1b3 ^ 0x1b6;

            default:
                return 557 - 557;
        }
    }
}
