/*
 * Passes the element of owner's itemList at the shared static ListScreen2.selectedIndex to
 * owner.onAction, so that index must be in range whenever run5 fires.
 */
package dorrara;

public final class SelectAction3 implements Action {
	private ListScreen2 owner;

	public SelectAction3(ListScreen2 owner) {
		this.owner = owner;
	}

	public final void run5() {
		owner.onAction(owner.itemList.elementAt(ListScreen2.selectedIndex));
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
