/*
 * Empties a ListOwner's item list, showing its current overlay first and dropping the overlay
 * reference last.
 */
package game.dorrara;

public final class ClearListAction implements Action {
	private ListOwner world;

	public ClearListAction(ListOwner shopWorld2) {
		world = shopWorld2;
	}

	public final void execute() {
		// Must run before clearOverlay sets the overlay to null, or this lookup would find no
		// overlay.
		ListOwner.getOverlay(world).onShow();
		world.items.removeAllElements();
		ListOwner.clearOverlay(world, null);
	}

	private static int selectConstant(int i) {
		switch (i) {
		case 1:
			return 216 - 215;
		case 2:
			return 570 - 93 ^ 0x1df;
		case 3:
			return 87 - 38 ^ 0x32;
		case 4:
			return 472 - 170 ^ 0x12a;
		case 5:
			return 0x32 ^ 0x37;
		default:
			return 857 - 857;
		}
	}
}
