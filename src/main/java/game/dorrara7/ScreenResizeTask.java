/*
 * Action that toggles full-screen mode. It closes the dialog, copies GameWorld.priority into
 * menuState, flips the full-screen flag and makes the canvas lay itself out again through
 * sizeChanged.
 */
package game.dorrara7;

public final class ScreenResizeTask implements Action {

    private SoftKeyBar owner;

    public ScreenResizeTask(SoftKeyBar owner) {
        this.owner = owner;
    }

    public final void run3() {
        GameState.closeDialog();
        // Only when leaving windowed mode with multi-tap input active: that input is switched off
        // and the soft key bar is marked for closing.
        if (!GameState.fullScreen && TextInput.multiTapActive) {
            owner.pendingClose = true;
            TextInput.multiTapActive = false;
        }
        GameWorld.menuState = GameWorld.priority;
        GameState.fullScreen = !GameState.fullScreen;
        // Called with zero sizes; layoutPending is cleared only after it returns.
        GameState.canvas.sizeChanged(0x0, 0x0);
        GameState.layoutPending = false;
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise.
     */
    private static int indexOrZero(int i) {
        switch (i) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }
}
