/*
 * Action that ticks the screen's command sender once and then refreshes the game display.
 */
package dorrara;

public final class ScreenRefreshAction3 implements Action {
    private GameScreen screen;

    public ScreenRefreshAction3(GameScreen _screen) {
        screen = _screen;
    }

    public final void run5() {
        // 178 - 177 is 1, so the sender is ticked with 1.
        screen.commandSender.tick(178 - 177);
        Game.refresh();
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int lookupRefreshValue(int index) {
        switch(index) {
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
