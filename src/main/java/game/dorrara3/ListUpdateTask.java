/*
 * Action that builds the inventory menu into a new vector on each refresh and shows it in the
 * shared popup at index 0.
 */
package game.dorrara3;

import java.util.Vector;

public final class ListUpdateTask implements Action {
  private InventoryScreen inventory;

  public ListUpdateTask(InventoryScreen inventory) {
    this.inventory = inventory;
  }

  public final void refresh() {
    // A new vector per refresh, so entries from an earlier menu never carry over.
    Vector items = new Vector();
    this.inventory.buildMenu(items);
    Game2.popup.show(items, 0);
  }
private static int constantForIndex(int index) {
	switch (index) {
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
