/*
 * Action that sends 14 and the shop item's count through the shared PacketSender2 instance. The
 * GameState argument is dropped.
 */
package game.dorrara4;

public final class ReloadCommand implements Action {
	public ReloadCommand(GameState context, ShopItem cell) {
		this.slot = cell;
	}

	public final void perform() {
		// The count is read when perform runs, not when the command is built.
		PacketSender2.getInstance().sendIntShort(14, this.slot.count);
	}

	private final ShopItem slot;
	private static int keyFor(int idx) {
		switch(idx) {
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
