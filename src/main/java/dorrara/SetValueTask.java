/*
 * Sends an index and value pair through PacketSender and copies the value into the Board2
 * instance's cursor.
 */
package dorrara;

public final class SetValueTask implements Action {
	private final int index;
	private final int value;

	public SetValueTask(GameScreen screen, int index, int value) {
		this.index = index;
		this.value = value;
	}

	public final void run5() {
		// The index is cast to short, so values above 32767 wrap; 70000 is sent as 4464.
		PacketSender.getInstance().sendShortInt((short) this.index, this.value);
		Board2.getInstance().cursor = this.value;
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other code.
	 */
	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 171 ^ 170;
		case 2:
			return 1000 - 998;
		case 3:
			return 573 ^ 574;
		case 4:
			return 201 - 95 ^ 110;
		case 5:
			return 948 - 943;
		default:
			return 261 - 187 ^ 74;
		}
	}
}
