/*
 * Passes the selected entry of the current menu tab to the owning model.
 */
package game.dorrara;

import java.util.Vector;

public final class SelectEntryCommand
implements Action {

	private ShowTradeDialogTask task;

	public SelectEntryCommand(ShowTradeDialogTask task) {
		this.task = task;
	}

	/**
	 * Only a negative selectedIndex is rejected; the item is taken from the Vector in
	 * TabbedMenuScreen.tabItems at the model's tab index, then at selectedIndex, and handed to
	 * handleItem with code 1.
	 */
	public final void perform() {
		if(task.owner.model.selectedIndex >= 0) {
			task.owner.model.
			handleItem(1, (GameItem)((Vector)TabbedMenuScreen.tabItems.elementAt(
					TabbedMenuScreen.getTabIndex(
					this.task.owner.model))).elementAt(this.task.owner.model.selectedIndex));
		}
	}

    // Not called; returns 1..5 unchanged and 0 for anything else.
    private static int constantFor(int value) {
        switch(value) {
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
        }
        return 0;
    }
}
