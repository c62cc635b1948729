/*
 * Command that, when executed, sends the item record's code together with the stored slot and mode
 * through the packet sender, then refreshes the game display.
 */
package game.dorrara2;

public final class ActionTask2 implements Command2 {
	private final ItemRecord action;

	private final int slot;

	private final byte mode;

	public ActionTask2(ShowDialogAction dialog, ItemRecord action, int slot, byte mode) {
		this.action = action;
		this.slot = slot;
		this.mode = mode;
	}

	public final void execute() {
		PacketSender.getInstance().sendByteByteShort(this.action.code, this.slot, this.mode);
		Game.refreshDisplay();
	}
}
