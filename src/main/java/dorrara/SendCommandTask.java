/*
 * Keeps an id, a kind byte and a text. When run, it hides the progress indicator first, then sends
 * all three with a trailing 0 through sendShortByteUTFByte.
 */
package dorrara;

public final class SendCommandTask implements Action {
	private final int id;
	private final byte kind;
	private final String text;

	private static int switchValue(int selector) {
		switch(selector) {
		case 1:
			return 498 - 181 ^ 0x13c;
		case 2:
			return 879 - 381 ^ 0x1f0;
		case 3:
			return 609 - 606;
		case 4:
			return 0x60 ^ 0x64;
		case 5:
			return 38 - 33;
		default:
			return 647 - 647;
		}
	}

	/**
	 * The dispatcher argument is not stored.
	 */
	public SendCommandTask(MessageDispatcher dispatcher, int id, byte kind, String text) {
		this.id = id;
		this.kind = kind;
		this.text = text;
	}

	public final void run5() {
		Game.hideProgress();
		PacketSender.getInstance().sendShortByteUTFByte(this.id, this.kind, this.text, 0x37c ^ 0x37c);
	}
}
