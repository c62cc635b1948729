/*
 * Action that sends command 0 with the owning DialogPlayer's slot and flags through the
 * PacketSender instance, then clears the owner's busy flag and closes the popup.
 */
package game.dorrara;

public final class ResetSessionCommand implements Action {
	private DialogPlayer owner;

	public ResetSessionCommand(DialogPlayer owner) {
		this.owner = owner;
	}

	public final void execute() {
		PacketSender.getInstance().sendCommand(0, this.owner.slot, this.owner.flags);
		this.owner.busy = false;
		Game.closePopup();
	}

	private static int normalizeIndex(int i) {
		switch(i) {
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
