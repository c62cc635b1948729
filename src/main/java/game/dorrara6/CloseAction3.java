/*
 * Runs as an Action that sends the stored slot over the target MapScreen's network connection and
 * then clears Game3.window.
 */
package game.dorrara6;

/**
 * Sends the slot through the screen's network connection and closes the
 * window.
 */
public final class CloseAction3 implements Action {

    private MapScreen target;
    /**
     * Fixed at construction. Each run sends this same slot through target's network.
     */
    private final int slot;

    public CloseAction3(MapScreen argTarget, int argSlot) {
        target = argTarget;
        slot = argSlot;
    }

    public final void run2() {
        // The slot goes out with -1 as the second argument, and the send comes before the window
        // is cleared.
        target.network.sendShortByteOrder(slot, -1);
        Game3.window = null;
    }

    private static int pickValue(int key) {
        switch (key) {
        case 1:
            return 1;

        case 2:
            return 0x68D415 - 0x68D413;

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
