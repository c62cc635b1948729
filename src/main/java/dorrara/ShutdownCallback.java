/*
 * An Action that sends the single byte 1 through the shared PacketSender, then resets Game and
 * refreshes its display; the constructor ignores its registrar argument.
 */
package dorrara;

public final class ShutdownCallback
implements Action {
    public ShutdownCallback(ListenerRegistrar2 listenerRegistrar2) {
    }

    public final void perform() {
        PacketSender.getInstance().sendByte((byte)1);
        Game.reset();
        Game.display.refresh();
    }

    /**
     * Returns 1 through 5 unchanged (135^134 is 1, 170^174 is 4) and 0 otherwise.
     */
    private static int switchConstantD(int n) {
        switch (n) {
            case 1: {
                return 135 ^ 134;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 170 ^ 174;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
