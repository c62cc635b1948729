/*
 * An Action whose update only asks Game2.display to refresh; the ScrollMenu passed to the
 * constructor is not kept.
 */
package game.dorrara3;

public final class ScreenTicker implements Action {
    public ScreenTicker(ScrollMenu menu) {

    }

    @Override
    public final void update() {
        Game2.display.refresh();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int getLayoutCode(int code) {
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
