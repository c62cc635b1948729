/*
 * Menu action that applies its target state only when a current screen exists and either its
 * menuIndex is not -1 or its buttonSelect is 0 or more.
 */
package dorrara.game;

public final class GuardedTask implements MenuAction {
	private GameState3 target;

	public GuardedTask(GameState3 target) {
		this.target = target;
	}

	public final void perform() {
		if (GameState3.currentScreen != null) {
			if (GameState3.currentScreen.menuIndex != 389 - 390 || GameState3.currentScreen.buttonSelect > 938 - 939) {
				GameState3.apply(this.target);
			}
		}
	}
}
