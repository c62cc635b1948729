/*
 * Shows the inventory's menu entries in the menu bar, starting at index 0.
 */
package game.dorrara8;

import java.util.Vector;

public final class VectorFlushTask implements Action {
	private MenuScreen inventory;
	
	public VectorFlushTask(MenuScreen inventory) {
		this.inventory = inventory;
	}
	public final void run4() {
		// A new Vector on each run, so entries from earlier runs do not pile up.
		Vector vector = new Vector();
		inventory.addMenuEntries(vector);
		Game3.menuBar.show(vector, 0);
	}
}
