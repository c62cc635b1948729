/*
 * Runs as an Action that sends the fixed pair 0 and byte 1 through Game3.display.network, using
 * its flushed short/byte send.
 */
package game.dorrara6;

/**
 * Sends a fixed request over the display's network connection.
 */
public final class SetStateAction implements Action {
    /**
     * The GameState3 argument is ignored, so every run sends the same values whatever the state.
     */
    public SetStateAction(GameState3 unused) {
    }

    public final void run2() {
        Game3.display.network.sendShortByteFlushed(0, (byte) 1);
    }

    private static int pickValue(int key) {
        switch (key) {
        case 1:
            return 0x26E46 - 0x26E45;

        case 2:
            return 2;

        case 3:
            return 3;

        case 4:
            return 0x3002C0 - 0x3002BC;

        case 5:
            return 0x3A4775 - 0x3A4770;
        default:
            return 0x1FF2F - 0x1FF2F;
        }
    }

}
