/*
 * Leaves the owner's submenu, clears its selection to -1 and then refreshes its soft keys. The
 * refresh comes last so the keys reflect the new state.
 */
package dorrara;

public final class ResetTask7 implements Action{
	private ItemMenuAction action;

	public ResetTask7(ItemMenuAction myAction) {
		this.action = myAction;
	}

	public final void run5(){
		// leave the submenu and clear the selection
		GameMenuScreen.setInSubMenu(action.owner, false);
		action.owner.selectedIndex = -1;
		action.owner.refreshSoftKeys();
	}
	/**
	 * Returns 1 to 5 unchanged and 0 for anything else.
	 */
	private static int selectOffset(int a) {
		switch (a) {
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
