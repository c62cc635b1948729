/*
 * An Action whose run4 does nothing and whose constructor ignores the BoardPanel it is given, so
 * choosing it has no effect.
 */
package game.dorrara8;

public final class NoOpHandler implements Action {
    public NoOpHandler(BoardPanel owner) {
    }

    @Override
    public final void run4() {
    }

    private static int pickSpan(int key) {
        switch (key) {
            case 1:
                return 484 - 20 ^ 0x1d1;
            case 2:
                return 366 ^ 364;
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
