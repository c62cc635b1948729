/*
 * Implements an Action that puts a SpinWheelScreen back into an unpaused state and rebuilds its
 * play, home and resume icons.
 */
package game.dorrara7;

public final class ReloadAction implements Action {

    private SpinWheelScreen screen;

    public ReloadAction(SpinWheelScreen screen) {
        this.screen = screen;
    }

    public final void run3() {
        // reset runs first, and the paused flag and the three icons are set after it, so these
        // assignments replace whatever reset left in those fields.
        this.screen.reset();
        this.screen.paused = false;
        // Each icon comes from a static getter that takes this screen, so the buttons are rebuilt
        // for this screen instance.
        this.screen.playIcon = SpinWheelScreen.getPlayButton(this.screen);
        this.screen.homeIcon = SpinWheelScreen.getHomeButton(this.screen);
        this.screen.resumeIcon = SpinWheelScreen.getResumeButton(this.screen);
    }

    private static int indexOrZero(int i) {
        switch (i) {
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
