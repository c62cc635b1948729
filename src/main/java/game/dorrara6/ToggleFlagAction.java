/*
 * Runs as an Action that calls setMode on the target ModeScreen, passing its current mode and a
 * boolean flag.
 */
package game.dorrara6;

/**
 * Re-applies the target's current mode with the flag set.
 */
public final class ToggleFlagAction implements Action {

    private ModeScreen target;

    public ToggleFlagAction(ModeScreen argTarget) {
        target = argTarget;
    }

    public final void run2() {
        // The shift expression is constant: 0x7B is 123, >>>3 gives 15, <<3 gives 120, >>>1 gives
        // 60, and 60 >= 5 is true, so true is always passed.
        target.setMode(target.mode, 0x7B >>> 0x3 << 3 >>> 1 >= 0x5);
    }

    private static int pickValue(int key) {
        switch (key) {
        case 1:
            return 1;

        case 2:
            return 0x323495 - 0x323493;

        case 3:
            return 3;

        case 4:
            return 4;

        case 5:
            return 5;
        default:
            return 0xE43BC ^ 0xE43BC;
        }
    }

}
