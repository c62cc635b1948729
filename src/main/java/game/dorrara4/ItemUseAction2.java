/*
 * Closes the current dialog, then sends the stored item id, flag and message through PacketSender2
 * in one call.
 */
package game.dorrara4;

public final class ItemUseAction2 implements Action {
	private final int itemId;
	private final byte flag;
	private final String message;

	public ItemUseAction2(final PacketHandler packetHandler, final int itemId,
			final byte flag, final String message) {
		this.itemId = itemId;
		this.flag = flag;
		this.message = message;
	}

	public final void run() {
		Game.closeDialog();
		// The last argument evaluates to zero: subtraction binds tighter than ^, so it is (0) ^
		// (0).
		PacketSender2.getInstance().sendShortByteStringInt(this.itemId,
				this.flag, this.message, 200 - 200 ^ 892 - 892);
	}

	private static int constantFor(final int i) {
		switch (i) {
		case 1:
			return 373 ^ 372;
		case 2:
			return 879 - 381 ^ 0x1F0;
		case 3:
			return 824 ^ 827;
		case 4:
			return 76 ^ 72;
		case 5:
			return 58 ^ 63;
		default:
			return 647 - 647;
		}
	}
}
