/*
 * Passes the owner's currently selected shop item to its click handler, finding the item in the
 * shared item list under the owner's current tab.
 */
package game.dorrara4;

import java.util.Vector;

public final class ItemSelectTask implements Task {

	// Returns 1..5 unchanged, 0 for anything else
	private static int lookup(int info) {
		switch(info) {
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

	public ItemSelectTask(MenuCommandBuilder l) {
		this.list = l;
	}

	private MenuCommandBuilder list;

	@Override
	public final void run() {
		// A negative index means nothing is selected, so no click is made.
		if(this.list.owner.selectedIndex < 0) {
			return;
		}
		// m_itemList holds one Vector per tab; the selected index picks the ShopItem inside it,
		// and 0 is passed as the first argument.
		this.list.owner.onItemClicked(0 ,(ShopItem)( (Vector)ItemListScreen3.m_itemList.elementAt(ItemListScreen3.getTab(this.list.owner))).elementAt(this.list.owner.selectedIndex));
	}
}
