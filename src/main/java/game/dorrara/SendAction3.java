/*
 * Sends one composite packet for the table's ownerId with 0, the party index cast to byte, and a
 * short 0. An index above 127 wraps negative, and the GameState3 argument is not kept.
 */
package game.dorrara;

public final class SendAction3 implements Action {
	private final ItemTable2 target;
	private final int index;

	public SendAction3(GameState3 loadingScreen2, ItemTable2 itemListScreen, int partyIndex) {
		target = itemListScreen;
		index = partyIndex;
	}

	public final void execute() {
		PacketSender.getInstance().sendComposite(target.ownerId, (byte) (0x179 ^ 0x179), (byte) this.index, (short) (53 - 53));
	}

	private static int selectConstant(int i) {
		switch (i) {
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
