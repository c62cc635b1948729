/*
 * Runs an item network request: run sends a byte pair, a fixed sub-message id followed by the
 * item's level, through the PacketSender2 singleton.
 */
package game.dorrara3;

public final class ItemAction2 implements Action {
	private final ItemEntry item;

	/**
	 * The board argument is ignored. Only the item is kept, and run reads its level.
	 */
	public ItemAction2(Board2 dst, ItemEntry item) {
		this.item = item;
	}

	public final void run() {
		int subMessageId = 0x337 ^ 0x339;
		PacketSender2.getInstance().sendBytePair(subMessageId, this.item.level);
	}

	private static int codeFor(int id) {
		switch (id) {
		case 1:
			return 0x24e ^ 0x24f;
		case 2:
			return 0x26b ^ 0x269;
		case 3:
			return 768 - 361 ^ 0x194;
		case 4:
			return 50 - 46;
		case 5:
			return 924 - 919;
		default:
			return 680 - 407 ^ 0x111;
		}
	}
}
