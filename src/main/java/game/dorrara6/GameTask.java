/*
 * Wraps a login screen so that running this action through run2 calls that screen's onConnect; the
 * screen is set once, at construction.
 */
package game.dorrara6;

public final class GameTask implements Action {

    private LoginScreen screen;

    public GameTask(final LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run2() {
        this.screen.onConnect();
    }

    private static int constantOf(int as) {
        switch (as) {
            case 1: return 381 - 35 ^ 0x15b;
            case 2: return 766 - 463 ^ 0x12d;
            case 3: return 3;
            case 4: return 679 - 404 ^ 0x117;
            case 5: return 5;
        }
        return 0;
    }

}
