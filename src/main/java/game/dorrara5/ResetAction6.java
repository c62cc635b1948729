/*
 * Action that resets the SpinScreen it holds, clears its paused5 flag and installs the start, back
 * and stop items as its centre, left and right items.
 */
package game.dorrara5;

public final class ResetAction6 implements Action {
    private SpinScreen owner;

    public ResetAction6(SpinScreen view) {
        this.owner = view;
    }

    public final void execute() {
        this.owner.reset();
        this.owner.paused5 = false;
        // The items are assigned after reset, so they take effect whatever reset leaves in those
        // fields.
        this.owner.centerItem = SpinScreen.getStartButton(this.owner);
        this.owner.leftItem = SpinScreen.getBackButton(this.owner);
        this.owner.rightItem = SpinScreen.getStopButton(this.owner);
    }

    // Returns the given index for 1..5, otherwise 0.
    private static int valueFor(int index) {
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
