/*
 * Makes the primary sound dialog the current one, then shows it for the player and target with its
 * own sound id.
 */
package game.dorrara2;

public final class RenderTask implements Command2 {

	private static int mapIndex(int value) {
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
		}
		return 0;
	}

	public final void execute() {
		GameScreen2.dialog = GameScreen2.primarySound;
		GameScreen2.dialog.show(Game.display.player, Game.display.target, GameScreen2.primarySound.soundId);
	}
}
