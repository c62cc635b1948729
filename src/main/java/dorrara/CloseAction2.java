/*
 * Closes the fortune wheel screen by updating the screen's overlay, resetting the screen, then
 * clearing its finished flag, in that order.
 */
package dorrara;

public final class CloseAction2 implements Action {

    private FortuneWheelScreen screen;

    public CloseAction2(FortuneWheelScreen q) {
        this.screen = q;
    }

    public final void run5() {
        screen.overlay.update();
        screen.reset();
        screen.finished = false;
    }

    /**
     * Maps 1 through 5 to themselves and every other index to 0, so 3 gives 3 and 7 gives 0.
     */
    private static int flagValue(int index) {
        switch (index) {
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
