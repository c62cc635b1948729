/*
 * Sends a close command for a saved level slot, then clears that slot's busy flag and refreshes
 * the game view.
 */
package game.dorrara4;

public final class CloseAction2 implements Action
{
	private LevelSave target;
	
	public CloseAction2(final LevelSave target) {
		this.target = target;
	}
	
	public final void execute() {
		final PacketSender2 sender = PacketSender2.getInstance();
		final byte command = 0;
		final int id = this.target.id;
		// Sends command byte 0 with the target's id and slot.
		sender.sendByteShortByteDebug(command, id, this.target.slot);
		// This runs only after the send call returns, so if sending throws, the slot stays marked
		// busy.
		this.target.busy = (boolean)(0 != 0);
		Game.refreshView();
	}
	
	/**
	 * Returns n for 1 through 5 and 0 for any other value.
	 */
	private static int index(final int n) {
		switch(n) {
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
