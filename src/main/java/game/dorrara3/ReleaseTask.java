/*
 * Defers opening the item dialog on the InventoryScreen given at construction until the action
 * runs, so each task acts on that one screen.
 */
package game.dorrara3;

public final class ReleaseTask implements Action {

	  private InventoryScreen screen;

	  public ReleaseTask(InventoryScreen event) {
	    screen = event;
	  }

	  public final void run() {
	    screen.openItemDialog();
	  }

	  private static int indexOrZero(int n) {
	    switch (n) {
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
