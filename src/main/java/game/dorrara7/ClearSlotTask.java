/*
 * A command whose run3 clears the shared GameState.currentSlot. It does not keep the GameWorld
 * passed to its constructor.
 */
package game.dorrara7;

public final class ClearSlotTask implements Command2 {

	public ClearSlotTask(GameWorld world) {
	}

	public final void run3() {
		GameState.currentSlot = null;
	}

	private static int mapCode(int val) {
		switch (val) {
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
