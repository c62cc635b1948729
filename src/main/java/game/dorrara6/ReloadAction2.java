/*
 * An Action that puts a WheelScreen back to its starting state. It calls resetGame on the screen
 * and clears the paused flag. It then rebuilds the idle, back and stop buttons from the screen
 * class's static getters.
 */
package game.dorrara6;

public final class ReloadAction2 implements Action {


    //// ============================================================
    //// Fields
    //// ============================================================

    private WheelScreen screen;

    //// ============================================================
    //// Constructor
    //// ============================================================

    public ReloadAction2(WheelScreen screen) {
        this.screen = screen;
    }

    //// ============================================================
    //// Run — reset wheel state
    //// ============================================================

    public final void run2() {
        this.screen.resetGame();
        this.screen.paused = false;
        WheelScreen m = this.screen;
        // The buttons are reassigned only after resetGame and the unpause, so each getter sees a
        // screen that is already reset and running.
        m.idleButton = WheelScreen.getIdleButton(m);
        WheelScreen m2 = this.screen;
        m2.backButton = WheelScreen.getBackButton(m2);
        WheelScreen m3 = this.screen;
        m3.stopButton = WheelScreen.getStopButton(m3);
    }


    /**
     * Maps keys 1 to 5 to themselves and any other key to 0; for example 1 gives 1 and 8 gives 0.
     */
    private static int lookupCode(int key) {
        switch (key) {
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
