/*
 * Sends the item's stackLimit through the shared PacketSender and only then closes the current
 * dialog. The StringTaskB argument is ignored.
 */
package dorrara.game;

public final class ReloadStateAction implements MenuAction {
	private final InventoryItem state;

	public ReloadStateAction(StringTaskB session, InventoryItem state) {
		this.state = state;
	}

	public final void execute() {
		PacketSender.getInstance().sendConstByteShort(this.state.stackLimit);
		Game.closeDialog();
	}

	private static int pickConstant(int index) {
		switch (index) {
		case 1:
			return 0x147 ^ 0x146;
		case 2:
			return 805 - 803;
		case 3:
			return 0x382 ^ 0x381;
		case 4:
			return 0xd0 ^ 0xd4;
		case 5:
			return 0xf6 ^ 0xf3;
		default:
			return 193 - 193;
		}
	}
}
