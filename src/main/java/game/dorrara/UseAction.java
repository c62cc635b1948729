/*
 * An Action that makes the scene's fireButton the active GameScene dialog and shows it at the
 * current pointer position with its existing selection.
 */
package game.dorrara;

public final class UseAction implements Action {
	@Override
	public final void perform() {
		(GameScene.dialog = GameScene.fireButton).show(Game.display.pointerX, Game.display.pointerY, GameScene.fireButton.selection);
	}

	// Returns the value itself for 1 to 5, otherwise 0
	private static int boundedValue(int value) {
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
