/*
 * Action that deletes the selected tab of the command's carousel, keeps the selection within
 * range, then lays out the tabs again and reloads the selected one.
 */
package game.dorrara3;

public final class RemoveTask implements Action {
	private MainMenuCommand command;

	public RemoveTask(MainMenuCommand command) {
		this.command = command;
	}

	public final void execute() {
		CarouselScreen.getTabs(this.command.menuSource)
				.removeElementAt(CarouselScreen.getSelectedIndex(this.command.menuSource));
		// Moves the selection onto the last tab. With three tabs and index 2 removed, the size
		// becomes 2 and the index 1; removing the only tab leaves -1.
		if (CarouselScreen.getSelectedIndex(this.command.menuSource) >= CarouselScreen.getTabs(this.command.menuSource).size())
			CarouselScreen.setSelectedIndex(this.command.menuSource,
					(CarouselScreen.getTabs(this.command.menuSource).size() - 1));
		this.command.menuSource.layoutTabs();
		CarouselScreen.reloadSelected(this.command.menuSource);
	}

	private static int indexOrZero(int value) {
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
			default:
				return 0;
		}
	}
}
