/*
 * Command that, when executed, asks its owning screen to show the main menu.
 */
package game.dorrara2;

public final class ScreenTask implements Command2 {
	private GameScreen2 owner;

	public ScreenTask(GameScreen2 owner) {
		this.owner = owner;
	}

	@Override
	public final void execute() {
		this.owner.showMainMenu();
	}
}
