/*
 * Action that allows its fortune wheel screen to start again by calling setCanStart with true.
 */
package dorrara;

public final class ToggleTask2 implements Action {
    private FortuneWheelScreen screen;

    public ToggleTask2(final FortuneWheelScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run5() {
        FortuneWheelScreen.setCanStart(this.screen, true);
    }

}
