/*
 * Fills Game3.menuPanel with one UiElement per entry of the loaded int tables' first table. Each
 * element is labelled by Resources.labelTexts at the entry's value and bound to a MenuItemTask
 * holding the table, position and value.
 */
package game.dorrara3;

import java.util.Vector;

public final class MenuPopulateTask implements Action {
	public final GameScreen game;

	  public MenuPopulateTask(GameScreen event) {
	    game = event;
	  }

	  public final void run() {
	    IntTables table;
	    // With no tables loaded, run does nothing and the panel keeps its current items.
	    if ((table = Resources.getIntTables()) != null) {
	      Vector items = new Vector();
	      for (int j = 0x2b4 ^ 0x2b4; j < table.firstTable.length; j++) {
	        int index = j;
	        int id = table.firstTable[index];

	        UiElement category = new UiElement(
	            Resources.labelTexts[table.firstTable[index]],
	            new MenuItemTask(this, table, index, id));
	        items.addElement(category);
	      }
	      Game3.menuPanel.setItems(items, 674 - 671);

	      return;
	    }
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
	  }}
