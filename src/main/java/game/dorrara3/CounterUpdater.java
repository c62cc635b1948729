/*
 * When run, adds one to the InventoryScreen.limits slot that InventoryScreen.getTab returns for
 * the target's category, once per run.
 */
package game.dorrara3;

public final class CounterUpdater implements Action {

	private ActionTarget target;

	public CounterUpdater(ActionTarget target) {
		this.target = target;
	}

	public final void run() {
		ActionTarget target = this.target;
		InventoryScreen.limits[InventoryScreen.getTab(target.category)] += 1;
	}

	private static int constantFor(int index) {
		switch (index) {
		case 1:
			return 1;
		case 2:
			return 936 + -934;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		}
		return 0;
	}

}
