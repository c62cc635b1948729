/*
 * Resets the battle view and the screen, then returns a dialog's page-list model to its starting
 * state. It resets the selection, flags, text position and saved commands, blanks the text lines
 * and labels, and empties the item list.
 */
package game.dorrara2;

public final class ListResetTask2 implements Command2 {

	private DialogAction state;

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

	public ListResetTask2(DialogAction state) {
		this.state = state;
	}

	public final void execute() {
		Game.display.battleView.setDefaults((byte) 2, (byte) 100);
		Game.resetScreen();
		PageListScreen.resetSelectedIndex(state.model, 0);
		PageListScreen.clearExpanded(state.model, false);
		PageListScreen.disableSelectable(state.model, false);
		PageListScreen.setSwitchPending(state.model, false);
		state.model.savedPrimary = state.model.primaryCommand;
		state.model.savedEmpty = state.model.emptyCommand;
		state.model.textX = 0;
		state.model.textY = state.model.textBaseY = 0;
		// Lines and labels are set to empty strings rather than to null; either array may be
		// absent, while items is assumed to be present.
		if (state.model.lines != null) {
			for (byte line = 0; line < state.model.lines.length; line++) {
				state.model.lines[line] = "";
			}
		}

		state.model.items.removeAllElements();
		if (state.model.labels != null) {
			for (byte label = 0; label < state.model.labels.length; label++) {
				state.model.labels[label] = "";
			}
		}

	}
}
