/*
 * Action that resets a spin screen and shows the board screen singleton. paused5 is cleared only
 * after both calls.
 */
package game.dorrara5;

public final class ResetStateAction3 implements Action {
    private SpinScreen target;

    public ResetStateAction3(SpinScreen target) {
        this.target = target;
    }

    public final void execute() {
        this.target.reset();
        BoardScreen.getInstance().show();
        this.target.paused5 = (758 - 758) != 0;
    }
}
