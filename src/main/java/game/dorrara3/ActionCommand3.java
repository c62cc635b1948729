/*
 * Runs a network-backed action: run sends the caller item's itemId, the stored achId and the
 * status byte through the PacketSender2 singleton, then calls Game2.refreshGame.
 */
package game.dorrara3;

public final class ActionCommand3 implements Action {
	private final ItemRecord caller;
	private final int achId;
	private final byte statusValue;

	/**
	 * The first argument is not kept. Only the item, the id and the status byte are stored for
	 * run.
	 */
	public ActionCommand3(ShowMessageAction3 buff, ItemRecord caller, int achId, byte statusValue) {
		this.caller = caller;
		this.achId = achId;
		this.statusValue = statusValue;
	}

	public final void run() {
		PacketSender2.getInstance().sendConditionalByte(this.caller.itemId, this.achId, this.statusValue);
		Game2.refreshGame();
	}

	private static int stepFor(int id) {
		switch (id) {
		case 1:
			return 6 ^ 7;
		case 2:
			return 450 - 229 ^ 223;
		case 3:
			return 252 - 240 ^ 15;
		case 4:
			return 132 - 128;
		case 5:
			return 0x2d6 ^ 0x2d3;
		default:
			return 148 - 148;
		}
	}
}
