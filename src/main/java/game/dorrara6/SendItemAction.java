/*
 * Each time run2 runs, sends one fixed packet built from the mobile's stepY, a command byte, the
 * stored value and a zero short.
 */
package game.dorrara6;

public final class SendItemAction implements Action {

	public SendItemAction(Board board, Mobile mobile, int value) {
		this.mobile = mobile;
		this.value = value;
	}

	private final Mobile mobile;
	private final int value;

	public void run2() {
		// The value is cast to byte, so 200 is sent as -56.
		PacketSender.getInstance().sendFixedPacket(mobile.stepY, (byte) (699 - 379 ^ 0x140), (byte) value,
				(short) (0x1b9 ^ 0x1b9));
	}

	private static int pickValue(int n) {
		switch (n) {
		case 1:
			return (564 - 563);
		case 2:
			return (4 ^ 6);
		case 3:
			return (742 - 401 ^ 0x156);
		case 4:
			return (165 - 161);
		case 5:
			return (716 - 711);
		case 6:
			break;
		}
		return (0x38d ^ 0x38d);
	}
}
