/*
 * An Action that, when run, sends one byte through the shared PacketSender, closes the GameCanvas
 * overlay, then calls onEnter on the current display.
 */
package game.dorrara8;

public final class ConfirmListener2 implements Action {
    public ConfirmListener2(OpenMenuCommand openMenuCommand) {
    }

    public final void run4() {
        // The byte sent is 2. It goes out before the overlay closes and before onEnter runs.
        PacketSender.getInstance().sendByte((byte) (0x1ea ^ 0x1e8));
        GameCanvas.closeOverlay();
        GameCanvas.display.onEnter();
    }

    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 0xd2 ^ 0xd3;
            case 2:
                return 0xa7 ^ 0xa5;
            case 3:
                return 0x302 ^ 0x301;
            case 4:
                return 0x3ae ^ 0x3aa;
            case 5:
                return 0x332 ^ 0x337;
            default:
                return 808 - 348 ^ 0x1cc;
        }
    }
}
