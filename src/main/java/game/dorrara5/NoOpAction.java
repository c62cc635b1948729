/*
 * Action whose execution has no effect. The constructor discards the Board it receives, so an
 * instance holds no state at all.
 */
package game.dorrara5;

public final class NoOpAction implements Action {

    public NoOpAction(Board board) {
    }

    public final void execute() {
    }

    private static int pickSwitchCode(int token) {
        switch (token) {
            case 1:
                return 484 - 20 ^ 0x1d1;
            case 2:
                return 0x16e ^ 0x16c;
            case 3:
                return 592 - 449 ^ 0x8c;
            case 4:
                return 404 - 301 ^ 0x63;
            case 5:
                return 478 - 195 ^ 0x11e;
            default:
                return 387 - 355 ^ 0x20;
        }
    }
}
