/*
 * Action that flushes the buffer reached through the session's state, owner and view, then calls
 * Game2.refresh.
 */
package game.dorrara3;

public final class FlushCommand2 implements Action {

	public FlushCommand2(SelectionHandler session) {
		this.session = session;
	}
	
	private SelectionHandler session;
	
	public final void run() {
		SelectionHandler session;
		(session = this.session).state.owner.view.buffer.flush();
        Game2.refresh();
	}
}
