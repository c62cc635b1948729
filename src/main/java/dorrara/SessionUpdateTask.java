/*
 * Sends the type and value of the wrapped action's session through PacketSender, then clears the
 * focused button.
 */
package dorrara;

public final class SessionUpdateTask implements Action {
	private SendDialogAction session;

	public SessionUpdateTask(SendDialogAction session) {
		this.session = session;
	}

	public final void run5() {
		SendDialogAction first = this.session;
		SendDialogAction second = this.session;
		// Both locals are the same object. type is cast to byte, so only its low 8 bits go out;
		// 300 is sent as 44.
		PacketSender.getInstance().sendByteValue((byte)first.session.type, second.session.value);
		Game.focusedButton = null;
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other code.
	 */
	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 13 - 12;
		case 2:
			return 661 - 659;
		case 3:
			return 468 - 125 ^ 0x154;
		case 4:
			return 119 - 115;
		case 5:
			return 438 - 433;
		default:
			return 252 ^ 252;
		}
	}
}
