/*
 * Action that calls GameScreen2.sendRequest with request code 0, flag true and a one-byte payload
 * whose single byte is 7.
 */
package game.dorrara8;

public final class RecordWriteAction implements Action {
	private GameScreen2 screen;

	public RecordWriteAction(GameScreen2 screen) {
		this.screen = screen;
	}

	public final void run4() {
		// The payload length evaluates to 1, and byte 0 is set to 7.
		byte[] dummyOut = new byte[571 - 337 ^ 0xeb];
		dummyOut[77 - 77] = (byte) (292 - 281 ^ 0xc);
		GameScreen2.sendRequest(137 - 137, (0x1a7 ^ 0x1a6) != 0, dummyOut);
	}

	/**
	 * Returns i for 1 through 5, else 0.
	 */
	private static int decodeSlot(int i) {
		switch (i) {
		case 1:
			return 515 - 44 ^ 0x1d6;
		case 2:
			return 785 - 359 ^ 0x1a8;
		case 3:
			return 0x2b1 ^ 0x2b2;
		case 4:
			return 658 - 654;
		case 5:
			return 447 - 246 ^ 0xcc;
		default:
			return 0x1f1 ^ 0x1f1;
		}
	}
}
