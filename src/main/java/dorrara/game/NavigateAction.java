/*
 * Menu action that reaches a screen through the selection command, closes that screen's command
 * list, then closes the game menu.
 */
package dorrara.game;

public final class NavigateAction implements MenuAction {
	private SelectionCommand command;

	public NavigateAction(SelectionCommand command) {
		this.command = command;
	}

	public final void perform() {
		SelectionCommand command;
		(command = this.command).execute.screen.commandList.close();
		// Runs after the list is closed, so the menu is dismissed last.
		Game.closeMenu();
	}

	private static int caseValue(int value) {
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
