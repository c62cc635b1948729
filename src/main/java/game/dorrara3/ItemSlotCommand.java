/*
 * Action that sends one four-field packet through the PacketSender2 singleton. The fields are the
 * sprite's bufferCode, a zero byte, the slot number and a zero short.
 */
package game.dorrara3;

public final class ItemSlotCommand implements Action {
    private final Sprite item;
    private final int slot;

    public ItemSlotCommand(Board2 board, Sprite item, int slot) {
        this.item = item;
        this.slot = slot;
    }

    public final void run() {
        // The slot is narrowed to a byte here, so values above 127 wrap to negative numbers.
        PacketSender2.getInstance().sendFourFields(this.item.bufferCode,
                (byte) (377 ^ 377), (byte) this.slot, (short)
        (53 - 53));
    }
    private static int pickDelta(int code) {
		switch (code) {
			case 1:
				return 119 - 118;
			case 2:
				return 425 - 423;
			case 3:
				return 0x5d ^ 0x5e;
			case 4:
				return 7 ^ 3;
			case 5:
				return 143 - 118 ^ 0x1c;
			default:
				return 392 - 392;
		}
	}
}
