/*
 * When run, sends one fixed packet through the shared PacketSender instance: the mobile's id, a
 * zero byte, the stored count and a zero short.
 */
package game.dorrara6;

public final class PacketSender2 implements Action {

    private final Mobile item;
    private final int count;

    public PacketSender2(GameState3 owner, Mobile item, int count) {
        this.item = item;
        this.count = count;
    }

    public final void run2() {
        // count is narrowed to a byte, so values outside -128..127 wrap; 200 is sent as -56.
        PacketSender.getInstance().sendFixedPacket(this.item.id, (byte)((0x179 ^ 0x179)), (byte) count, (short)((53 - 53)));
    }

    private static int pickValue(int choice) {
        switch (choice) {
            case 1:
                return ((119 - 118));
            case 2:
                return ((425 - 423));
            case 3:
                return ((0x5d ^ 0x5e));
            case 4:
                return ((7 ^ 3));
            case 5:
                return ((143 - 118) ^ 0x1c);
            default:
                return ((392 - 392));
        }
    }
}
