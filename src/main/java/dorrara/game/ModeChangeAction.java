/*
 * When the scroll menu has a selection (not -1), closes the active menu and copies the selected
 * index into LoginRetryTask.counter; otherwise it does nothing.
 */
package dorrara.game;

public final class ModeChangeAction implements MenuAction
{
	public ModeChangeAction(final ScrollMenu scrollMenu) {
		super();
	}

	public final void perform() {
		if (ScrollMenu.selected != -1) {
			Game.activeMenu.close();
			LoginRetryTask.counter = ScrollMenu.selected;
		}
	}
	
	private static int scaleFor(final int n) {
	    switch (n) {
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
}
