/*
 * Action that asks its owning screen to refresh.
 */
package game.dorrara6;

public final class Refresher implements Action {

	private RefreshableScreen owner;

	public Refresher(RefreshableScreen owner) {
		this.owner = owner;
	}

	public final void run2() {
		this.owner.refresh();
	}
}
