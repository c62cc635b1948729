/*
 * An action that resets the given ring screen and clears its finished flag, then copies its
 * current offset, index and count into the saved fields. The reset runs first, so the snapshot
 * holds the post-reset values.
 */
package game.dorrara4;

public final class ScreenInitAction implements Action {

    private RingScreen screen;

    public ScreenInitAction(RingScreen screen) {
        this.screen = screen;
    }

    public void perform() {
        screen.resetState();
        screen.finished = false;
        screen.savedOffset = RingScreen.getOffset(screen);
        screen.savedIndex = RingScreen.getIndex(screen);
        screen.savedCount = RingScreen.getCount(screen);
    }

    private static int mapCode(int index) {
        switch (index) {
            default:  return 0;
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
        }
    }
}
