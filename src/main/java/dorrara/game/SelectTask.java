/*
 * Menu action that makes its PageMenu the active dialog before calling selectItem on it with the
 * display's playerX, playerY and the menu's phase.
 */
package dorrara.game;

public final class SelectTask implements MenuAction {
	private final PageMenu owner;

	public SelectTask(PageMenu owner) {
		this.owner = owner;
	}

	public final void perform() {
		(GameScreen2.activeDialog = owner).selectItem(Game.display.playerX, Game.display.playerY, owner.phase);
	}

	private static int selectSelectCode(int code) {
		switch (code) {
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
