/*
 * Reads a quantity typed into Game.inputDialog. If it is valid for the chosen sprite, it requests
 * that amount through the display handler and then closes the dialog.
 */
package game.dorrara6;

public final class QuantityInputAction implements Action {
	private final int spriteIndex;

	public QuantityInputAction(ListenerBinder binder, int spriteIndex) {
		this.spriteIndex = spriteIndex;
	}

	public final void run2() {
		try {
			int amount;
			// Accepted amounts run from 1 to total minus used for that sprite; for example, total
			// 10 and used 7 accept 1 to 3. Out-of-range input, or text that fails to parse,
			// returns early and leaves the dialog open.
			if ((amount = Integer.parseInt(Game.inputDialog.textField.getText())) <= 0 || amount > Mobile.sprites[this.spriteIndex].total - Mobile.sprites[this.spriteIndex].used) {
				return;
			}

			Game.display.handler.requestItem((short) this.spriteIndex, 1, amount);
			Game.closeDialog();
		} catch (Exception e) {
			return;
		}

	}

	private static int badAss(int n) {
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
