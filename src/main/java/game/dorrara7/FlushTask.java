/*
 * A command that keeps an ActionMenu2 and has that menu rebuild itself through buildMenu each time
 * run3 is called.
 */
package game.dorrara7;

public final class FlushTask implements Command2 {

	private ActionMenu2 menu;

	public FlushTask(ActionMenu2 menu) {
		this.menu = menu;
	}

	public final void run3() {
		this.menu.buildMenu();
	}

	private static int mapAction(int val) {
		switch (val) {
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
		default:
			return 0;
		}
	}
}
