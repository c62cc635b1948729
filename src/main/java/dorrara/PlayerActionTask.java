/*
 * Sends the stored item's id through PacketSender.sendZeroShortFlushed, then hides the progress
 * indicator.
 */
package dorrara;

public final class PlayerActionTask implements Action {
	private final Item item;

	/**
	 * The menu argument is not kept; run5 uses only the item.
	 */
	public PlayerActionTask(OpenMenuAction menu, Item item) {
		this.item = item;
	}

	private static int switchValue(int selector) {
		switch(selector) {
		case 1:
			return 0x147 ^ 0x146;
		case 2:
			return 805 - 803;
		case 3:
			return 0x382 ^ 0x381;
		case 4:
			return 0xd0 ^ 0xd4;
		case 5:
			return 0xf6 ^ 0xf3;
		default:
			return 193 - 193;
		}
	}

	public final void run5() {
		PacketSender.getInstance().sendZeroShortFlushed(this.item.itemId);
		Game.hideProgress();
	}
}
