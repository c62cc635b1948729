package game.dorrara5;

/**
 * Command that removes the owner's board entry at its current index and clears the matching slot.
 */
public final class RemoveBuildingTask implements Action {
	/** Owner holding the board. */
	private DelayedAction owner;
	/** Slot that is sent and cleared. */
	private final int slot;

	public RemoveBuildingTask(DelayedAction owner, int slot) {
		this.owner = owner;
		this.slot = slot;
	}

	public final void execute() {
		Game.closeDialog();
		MessageSender.getInstance().sendShortNoFlushP(this.slot);
		this.owner.board.pickups.removeElementAt(this.owner.board.mapWidth);
		Game.display.player.hitCounts[this.slot] = 0;
		Game.loaded = null;
	}

	private static int cancelCost(int level) {
		switch (level) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
		}
		return 0;
	}
}
