/*
 * Resets the wheel screen's game, calls onEnter on the BoardScreen instance and then clears the
 * wheel screen's paused flag.
 */
package game.dorrara6;

public final class ResetAction5 implements Action {

    private WheelScreen owner;

    public ResetAction5(WheelScreen owner) {
        this.owner = owner;
    }

    public final void run2() {
        this.owner.resetGame();
        BoardScreen.getInstance().onEnter();
        // paused is cleared last, so if resetGame or onEnter throws, it keeps its earlier value.
        this.owner.paused = ((758 - 758 != 0));
    }

    private static int pickConstant(int choice) {
        switch (choice) {
            case 1:
                return ((676 - 447) ^ 0xe4);
            case 2:
                return ((85 - 83));
            case 3:
                return ((643 - 423) ^ 0xdf);
            case 4:
                return ((0x9a ^ 0x9e));
            case 5:
                return ((0x79 ^ 0x7c));
            default:
                return ((0x24b ^ 0x24b));
        }
    }
}
