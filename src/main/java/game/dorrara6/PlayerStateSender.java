/*
 * When run, sends the code 11 together with the amount of the item captured at construction, using
 * the two-byte sender.
 */
package game.dorrara6;

public final class PlayerStateSender implements Action {
	private final Item item;

	public PlayerStateSender(GameState3 gs, Item player) {
		this.item = player;
	}

	public final void run2() {
		PacketSender.getInstance().sendTwoBytes(11, this.item.amount);
	}

	private static int slotIndex(int i) {
		switch (i) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		default:
			return 0;
		}
	}
}
