/*
 * Switches the world connection into mode 1, then closes the menu.
 */
package game.dorrara8;

public final class ScreenTickTask implements Action {
	private GameScreen2 world;
	
	public ScreenTickTask(GameScreen2 world) {
		this.world = world;
	}
	public final void run4() {
		// 1^1 is 0, then 0^2 is 2, then 2^3 is 1, so the mode passed is 1.
		world.connection.setMode(1 ^ 1 ^ 2 ^ 3);
		Game3.closeMenu();
	}
}
