/*
 * An Action that sends one int through the shared PacketSender and then closes the GameCanvas
 * overlay.
 */
package game.dorrara8;

public final class ExitGameAction implements Action {
    public final void run4() {
        // The int sent is 6, and it is written before the overlay closes.
        PacketSender.getInstance().sendInt(0x326 ^ 0x320);
        GameCanvas.closeOverlay();
    }

    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 741 - 415 ^ 0x147;
            case 2:
                return 398 - 396;
            case 3:
                return 572 - 69 ^ 0x1f4;
            case 4:
                return 128 - 62 ^ 0x46;
            case 5:
                return 650 - 281 ^ 0x174;
            default:
                return 685 - 685;
        }
    }
}
