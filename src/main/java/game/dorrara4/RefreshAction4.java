/*
 * Sends the target item's count through PacketSender2.sendOpShort, then closes the dialog; the
 * session argument is not kept.
 */
package game.dorrara4;

public final class RefreshAction4 implements Action {
	private final Item4 target;

	public RefreshAction4(final ClientSession session, final Item4 target) {
		this.target = target;
	}

	public final void run() {
		// The count is read at run time, not when the action is built.
		PacketSender2.getInstance().sendOpShort(this.target.count);
		Game.closeDialog();
	}

	private static int constantFor(final int i) {
		switch (i) {
		case 1:
			return 199 ^ 198;
		case 2:
			return 805 - 803;
		case 3:
			return 898 ^ 897;
		case 4:
			return 208 ^ 212;
		case 5:
			return 246 ^ 243;
		default:
			return 193 - 193;
		}
	}
}
