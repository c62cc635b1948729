/*
 * An action that, when run, passes the HUD's current count to InventoryScreen.setExtraIndex
 * together with the inventory screen it was built with.
 */
package game.dorrara3;

public final class ActionTrigger implements Action {

	private InventoryScreen screen;

	public ActionTrigger(InventoryScreen screen) {
		this.screen = screen;
	}

	public void run() {
		InventoryScreen.setExtraIndex(this.screen, Game3.hud.count);
	}

	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 0x35a ^ 0x35b;
		case 2:
			return 657 - 243 ^ 0x19c;
		case 3:
			return 0xae ^ 0xad;
		case 4:
			return 0x2e8 ^ 0x2ec;
		case 5:
			return 759 - 280 ^ 0x1da;
		default:
			return 0x3bf ^ 0x3bf;
		}
	}
}
