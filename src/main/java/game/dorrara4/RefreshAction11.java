/*
 * Action that simply calls refresh on the screen it was built with.
 */
package game.dorrara4;

public final class RefreshAction11 implements Action {

	private Screen screen;

	public RefreshAction11(Screen screen) {
		this.screen = screen;
	}
		public final void execute() {

			this.screen.refresh();

		}
	
}
