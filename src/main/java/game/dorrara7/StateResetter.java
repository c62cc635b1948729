/*
 * Command that, when run, shows the grid's overlay, empties its item list, and then clears its
 * title and overlay through ItemGrid's static helpers, passing null to each.
 */
package game.dorrara7;

public final class StateResetter implements Command2 {
	private ItemGrid _ItemGrid;

	public StateResetter(ItemGrid _o) {
		this._ItemGrid = _o;
	}

	public final void run3() {
		ItemGrid.getOverlay(_ItemGrid).show();
		_ItemGrid.items.removeAllElements();
		ItemGrid.clearTitle(_ItemGrid, null);
		ItemGrid.clearOverlay(_ItemGrid, null);
	}

	private static int mapValue(int value) {
		int mapped;
		switch (value) {
			case 1:
				mapped = 0x0001;
				break;
			case 2:
				mapped = 0x0002;
				break;
			case 3:
				mapped = 0x0003;
				break;
			case 4:
				mapped = 0x0004;
				break;
			case 5:
				mapped = 0x0005;
				break;
			default:
				mapped = 0;
				break;
		}
		return mapped;
	}
}
