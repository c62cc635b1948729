/*
 * An action that sends two integers in one call and then records the second one as the selected
 * slot of the current Board2.
 */
package game.dorrara3;

public final class IntAction implements Action {
    private final int x;

    private final int y;

    public IntAction(GameScreen screen, int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final void execute() {
        PacketSender2 sender = PacketSender2.getInstance();
        // x is cast to short, so only its low 16 bits are sent; y is passed unchanged.
        sender.sendBytePairFlush((short) this.x, this.y);
        // The slot is set after the send, from the same y value, so a throw from the sender leaves
        // the slot untouched.
        Board2.current().selectedSlot = this.y;
    }

    private static int selectCode(int i) {
        switch (i) {
            case 1:
                return 0xab ^ 0xaa;
            case 2:
                return 1000 - 998;
            case 3:
                return 0x23d ^ 0x23e;
            case 4:
                return 201 - 95 ^ 0x6e;
            case 5:
                return 948 - 943;
            default:
                return 261 - 187 ^ 0x4a;
        }
    }
}
