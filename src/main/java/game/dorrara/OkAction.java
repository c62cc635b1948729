/*
 * Action that makes its list owner rebuild its menu items; it keeps no state other than that
 * owner.
 */
package game.dorrara;

public final class OkAction implements Action {

	private ListOwner target;

	public OkAction(ListOwner itemList2) {
		target = itemList2;
	}

	@Override
	public final void execute() {
		target.buildMenuItems();
	}

	private static int lookupConstant(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
