/*
 * Sends the stored code with a byte of 1 and a false flag through PacketSender, then closes the
 * current dialog.
 */
package dorrara;

public final class ShortActionTask implements Action {
	private final short code;

	public ShortActionTask(MessageDispatcher dispatcher, short code) {
		this.code = code;
	}

	public final void run5() {
		PacketSender.getInstance().sendShortByteBool(this.code, (byte) (882 - 881), (497 - 41 ^ 456) != 0);
		Game.closeDialog();
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other code.
	 */
	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 902 - 901;
		case 2:
			return 810 ^ 808;
		case 3:
			return 891 - 463 ^ 0x1af;
		case 4:
			return 252 - 24 ^ 224;
		case 5:
			return 587 - 410 ^ 180;
		default:
			return 464 - 172 ^ 292;
		}
	}
}
