/*
 * Action that shows the menu's overlay, empties the menu's items vector in place, and then passes
 * null to clearOverlay for the same menu.
 */
package game.dorrara3;

public final class ClearListCommand2 implements Action {
    private ItemListScreen3 menu;

    public ClearListCommand2(ItemListScreen3 menu) {
        this.menu = menu;
    }

    public final void run() {
        ItemListScreen3.getOverlay(this.menu).show();
        this.menu.items.removeAllElements();
        // This runs last, so the list is already empty when the overlay is handed null.
        ItemListScreen3.clearOverlay(this.menu, null);
    }
    private static int pickCode(int code) {
		switch (code) {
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
