/*
 * Action that passes the menu's selected item to its onItemSelected handler. It finds the item in
 * the vector for the currently selected section.
 */
package game.dorrara8;

import java.util.Vector;

public final class SelectItemAction2 implements Action {
	
	private MenuScreen menu;
	public SelectItemAction2(MenuScreen menu) {
		this.menu = menu;
	}
	public void run4() {
		// A negative selection means nothing is chosen, so nothing is passed on.
		if(this.menu.selected >= 0) {
			Vector section = (Vector)MenuScreen.sections.elementAt(MenuScreen.getSelectedSection(this.menu));
			GameItem item = (GameItem)section.elementAt(this.menu.selected);
			this.menu.onItemSelected(0, item);
		}
	}
	
	
	@SuppressWarnings("unused")
	private static int pickIndexStep(int code) {
		switch(code) {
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
