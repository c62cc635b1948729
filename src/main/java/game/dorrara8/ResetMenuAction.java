/*
 * An Action that sends one byte over its GameScreen2's connection, clears the shared
 * GameScreen2.focus, and asks GameCanvas to refresh the screen.
 */
package game.dorrara8;

public final class ResetMenuAction implements Action {
    private GameScreen2 owner;

    public ResetMenuAction(GameScreen2 owner) {
        this.owner = owner;
    }

    public final void run4() {
        this.owner.connection.sendByteQuiet2(545 - 456 ^ 0x5a);
        // Focus is cleared before refreshScreen, so the refresh runs with no focused element. The
        // byte sent just before is 3.
        GameScreen2.focus = null;
        GameCanvas.refreshScreen();
    }

    private static int mapIndex(int i) {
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
