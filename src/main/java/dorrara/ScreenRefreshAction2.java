/*
 * Action that restarts a fortune wheel screen: it resets the screen, clears its finished flag and
 * recomputes the idle, reset and stop headings from the screen's new state.
 */
package dorrara;

public final class ScreenRefreshAction2 implements Action {

    private FortuneWheelScreen screen;

    public ScreenRefreshAction2(FortuneWheelScreen screen) {
        this.screen = screen;
    }

    // 重置并重新计算各状态
    public final void run5() {
        // The headings are computed only after reset() and after finished is cleared, so they come
        // from the restarted screen.
        screen.reset();
        screen.finished = false;
        screen.idleHeading = FortuneWheelScreen.getIdleState(screen);
        screen.resetHeading = FortuneWheelScreen.getResetState(screen);
        screen.stopHeading = FortuneWheelScreen.getStopState(screen);
    }
    
    
    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int layoutCode(int shu) {
        switch (shu) {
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
