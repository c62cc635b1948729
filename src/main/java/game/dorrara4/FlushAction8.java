/*
 * Action whose execute flushes the content reached through the updater's holder, owner and view
 * chain, then calls Game.refresh.
 */
package game.dorrara4;

public final class FlushAction8 implements Action {

	private StateUpdater2 updater;

	public FlushAction8(StateUpdater2 updater) {
		this.updater = updater;
	}

	public final void execute() {

		this.updater.holder.owner.view.content.flush();
		Game.refresh();

	}
	
}
