/*
 * Action that sends the tile under the screen's current target through its command sender.
 */
package dorrara;

public final class TouchAction implements Action {

    private GameScreen screen;

    public TouchAction(GameScreen s) {
        this.screen = s;
    }

    public final void run5() {
        // Integer division by 16 turns coordinates into tile indices, so idX 37 gives tile 2;
        // screen.target must not be null.
        screen.commandSender.sendTileTarget(screen.target.idX / 16,
                screen.target.idY / 16);
    }

    /**
     * Identity for 1 to 5, 0 otherwise.
     */
    private static int codeFor(int i) {
        switch (i) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
