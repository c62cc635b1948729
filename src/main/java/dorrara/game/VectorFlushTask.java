package dorrara.game;

import java.util.Vector;

/**
 * Menu action that has the owner fill a fresh Vector of pages, then passes it to Game.ui.show with
 * 0.
 */
public final class VectorFlushTask implements MenuAction {
	private MenuScreen owner;

	public VectorFlushTask(MenuScreen owner) {
		this.owner = owner;
	}

	public final void perform() {
		Vector pages = new Vector();
		this.owner.loadPages(pages);
		Game.ui.show(pages, 0);
	}
}
