/*
 * Runs as an Action that sends byte 1 through the NetworkSender instance. It then calls
 * Game3.resetState and Game3.display.onEnter, in that order.
 */
package game.dorrara6;

/**
 * Sends a single-byte request, resets the game state and re-enters the
 * display.
 */
public final class ResumeAction2 implements Action {
    /**
     * The Registrar argument is neither stored nor used.
     */
    public ResumeAction2(Registrar arg) {
    }

    public final void run2() {
        NetworkSender.getInstance().sendByte((byte) 1);
        // The reset comes after the send and before onEnter, so the display is entered after the
        // state has been reset.
        Game3.resetState();
        Game3.display.onEnter();
    }

    private static int pickValue(int key) {
        switch (key) {
        case 1:
            return 1;

        case 2:
            return 2;

        case 3:
            return 0x21BFF8 - 0x21BFF5;

        case 4:
            return 0x25F060 - 0x25F05C;

        case 5:
            return 5;
        default:
            return 0;
        }
    }

}
