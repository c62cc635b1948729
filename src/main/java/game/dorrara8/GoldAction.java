/*
 * Action whose constructor ignores the given menu and whose run4 does nothing.
 */
package game.dorrara8;

public final class GoldAction implements Action {
	public GoldAction(MenuScreen menu) {
	}
	public final void run4() {
	}
}
