/*
 * Resets GameWorld.mode2 to 0, makes Game.display visible, adjusts the owner's camera with 0 and
 * then refreshes the game.
 */
package game.dorrara4;

public final class ShutdownAction3 implements Action {
	private GameWorld owner;

	public ShutdownAction3(GameWorld owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		GameWorld.mode2 = 0;
		Game.display.visible = true;
		owner.camera.adjust(0);
		// The refresh comes after the state changes, so it sees the reset mode and the visible
		// display.
		Game.refresh();
	}

	private static int shutdownConstant(int i) {
		switch (i) {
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
