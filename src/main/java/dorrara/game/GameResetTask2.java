/*
 * Action that leaves chat mode: it sets GameScreen2.chatMode to 0, marks Game.display active, puts
 * the screen's chatBox in state 0 and then refreshes the game.
 */
package dorrara.game;

public final class GameResetTask2 implements Action {
	private GameScreen2 game;

	public GameResetTask2(GameScreen2 game) {
		this.game = game;
	}

	public final void perform() {
		GameScreen2.chatMode = (byte) 0;
		Game.display.active = true;
		game.chatBox.setState(0);
		Game.refresh();
	}

	private static int keyPart(int n) {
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
		}
		return 0;
	}
}
