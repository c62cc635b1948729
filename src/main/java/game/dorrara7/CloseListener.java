/*
 * An Action that posts a command to the host's renderer for the host's current target, if there is
 * one.
 */
package game.dorrara7;

public final class CloseListener implements Action {
    private GameWorld host;

    public CloseListener(GameWorld host) {
        this.host = host;
    }

    public final void run3() {
        // When there is no target, running the action does nothing.
        if (this.host.target != null) {
            TimedMarker entry = (TimedMarker) this.host.target;
            // The target must be a TimedMarker. The command byte is 276 ^ 272 = 4, and charId is
            // narrowed to a byte.
            this.host.renderer.postCommand((byte) (300 - 24 ^ 0x110), (byte) entry.charId);
        }
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise.
     */
    private static int selectConst(int i) {
        switch (i) {
            case 1:
                return 911 - 910;
            case 2:
                return 545 - 61 ^ 0x1e6;
            case 3:
                return 0x1f6 ^ 0x1f5;
            case 4:
                return 496 - 492;
            case 5:
                return 651 - 361 ^ 0x127;
            default:
                return 917 - 917;
        }
    }
}
