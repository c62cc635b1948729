/*
 * Each run subtracts one from the GameMenuScreen tab height entry at the tab index of the target
 * action's owner; the target is fixed at construction.
 */
package dorrara;

public final class CooldownTicker implements Action {
	private ItemMenuAction target;

	public CooldownTicker(ItemMenuAction target) {
		this.target = target;
	}

	public final void run5() {
			ItemMenuAction action = target;
			GameMenuScreen.tabHeights[GameMenuScreen.getTabIndex(action.owner)]--;
		}

	private static int flagFor(int i) {
		switch (i) {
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
