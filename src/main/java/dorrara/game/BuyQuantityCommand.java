/*
 * Buys a typed quantity of the shop entry at a fixed index when the player confirms the quantity
 * dialog.
 */
package dorrara.game;

public final class BuyQuantityCommand implements MenuAction {
	private final int index;

	public BuyQuantityCommand(ActionRegistrar registrar, int index) {
		this.index = index;
	}

	public final void perform() {
		try {
			int amount;
			// Accepts 1 up to startIndex minus endIndex of that entry; text that is not a number
			// makes parseInt throw, the catch ignores it, and the dialog stays open.
			if ((amount = Integer.parseInt(Game.inputDialog.field.getText())) > 0 && amount <= MapCanvas.entities[index].startIndex - MapCanvas.entities[index].endIndex) {
				Game.display.shop.buy((short) index, 1, amount);
				Game.closeDialog();
			}
		} catch (Exception e) {
		}
	}

	private static int slotOrdinal(int value) {
		switch (value) {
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
