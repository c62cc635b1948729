/*
 * Clears the shared confirmation prompt on MainGame when run; the constructor keeps nothing from
 * its argument.
 */
package game.dorrara7;

public final class ClearAction implements Command2 {
	public ClearAction(ConditionalConfirmAction source) {
	}

	public final void run3() {
		MainGame.confirmPrompt = null;
	}
	private static int mapSlot(int i) {
		switch (i) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
		}
		return 0;
	}
}
