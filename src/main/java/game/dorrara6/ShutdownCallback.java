/*
 * Action that ends the session: it sends a single byte with value 1 through the PacketSender
 * instance, then calls Game.shutdown and closes Game.display, in that order.
 */
package game.dorrara6;

public final class ShutdownCallback
implements Action {
    /**
     * The ConfirmTask argument is not stored, so the action keeps no state.
     */
    public ShutdownCallback(ConfirmTask confirmTask) {
    }

    @Override
    public final void run() {
        PacketSender.getInstance().sendByte((byte)1);
        Game.shutdown();
        Game.display.close();
    }

    // Maps 1..5 to itself and any other value to 0.
    private static int slotIndex(int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
