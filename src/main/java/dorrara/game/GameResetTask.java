/*
 * Menu action that selects entry 1 of the owner's grid view and then refreshes the game view.
 */
package dorrara.game;

public final class GameResetTask implements MenuAction {
	private GameScreen2 owner;

	public GameResetTask(GameScreen2 owner) {
		this.owner = owner;
	}

	public final void perform() {
		this.owner.gridView.select(177 - 176);
		Game.refreshView();
	}
}
