/*
 * If the detail view is shown and the game is not busy, hides it, restores the soft commands and
 * runs the scroller; otherwise runs the child command.
 */
package game.dorrara2;

public final class TabSwitchTask implements Command2 {

	private ListMenu tabs;

	private static int mapIndex(int value) {
		switch (value) {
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

	public TabSwitchTask(ListMenu tabs) {
		this.tabs = tabs;
	}

	public final void execute() {
		if (ListMenu.isDetailShown(tabs) && !Game.busy) {
			ListMenu.setDetailShown(tabs, false);
			tabs.softLeft = tabs.leftCommand;
			tabs.softCancel = tabs.cancelCommand;
			tabs.scroller.execute();
		} else {
			tabs.child.execute();
		}
	}
}
