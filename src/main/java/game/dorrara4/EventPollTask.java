/*
 * On activate, sets the owner's target flash timer to 5 when flashing is enabled. It then
 * refreshes the target's item text when the inventory has items and the target is either in mode 6
 * or facing direction 1.
 */
package game.dorrara4;

public final class EventPollTask implements Action {
	private MenuPanelBuilder owner;

	public EventPollTask(MenuPanelBuilder owner) {
		this.owner = owner;
	}

	public final void activate() {
		if (Game.flashEnabled) {
			this.owner.target.flashTimer = (byte) 5;
		}
		if (InventoryScreen.items.size() > 0 && this.owner.target.direction == 1 && this.owner.target.mode != 6) {
			this.owner.target.refreshItemText();
			return;
		}
		if (InventoryScreen.items.size() > 0 && this.owner.target.mode == 6) {
			this.owner.target.refreshItemText();
		}
	}

	private static int codeForCase(int caseNumber) {
		switch (caseNumber) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
