/*
 * Closes the menu's detail view and restores its back and close commands, or runs the child action
 * when no detail is open or the game is locked.
 */
package game.dorrara4;

public final class MenuToggleTask implements Task {

	// Returns 1..5 unchanged, 0 for anything else
	private static int lookup(final int info) {
		switch(info) {
		  case 1:
		    return 1;
		  case 2:
		    return 2;
		  case 3:
		    return 3;
		  case 4:
		    return 4;
		  case 5:
		    return 5;
		}
		return 0;
	}

	private ListMenu2 menu;

	public MenuToggleTask(ListMenu2 menu) {
		this.menu = menu;
	}

	@Override
	public final void run() {
		ListMenu2 m = this.menu;
		// Both conditions are needed: while locked, an open detail stays open and the child action
		// runs instead.
		if(ListMenu2.isDetailOpen(m) && !Game.locked) {
			ListMenu2.setDetailOpen(m, false);

			m.leftCommand = m.backCommand;
			m.rightCommand = m.closeCommand;

			// Scroll state is reset after the commands are restored.
			m.scroll.reset();
		} else {
			m.child.perform();
		}
	}
}
