/*
 * Menu action that, when run, has the screen's battle listener clear the slot fixed at
 * construction, then sets Game3.pendingItem to null, in that order.
 */
package game.dorrara3;

public final class DismissCommand implements MenuAction {
	private GameScreen screen;
	private final int slot;

	public DismissCommand(GameScreen screen, int slot) {
		this.screen = screen;
		this.slot = slot;
	}

	public final void run() {
		screen.battleListener.clearSlot(slot, 1);
		Game3.pendingItem = null;
	}

	private static int countConstant(int value) {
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
