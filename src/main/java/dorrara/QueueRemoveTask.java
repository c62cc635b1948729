/*
 * When run, this removes the selected entry from the MessageListScreen list of the builder's game.
 * It then pulls the selection back inside the list, updates scrolling and refreshes the selected
 * entry.
 */
package dorrara;

public final class QueueRemoveTask implements Action {
	private OptionMenuBuilder target;

	public QueueRemoveTask(OptionMenuBuilder optionMenuBuilder) {
		this.target = optionMenuBuilder;
	}

	public final void run5() {
		MessageListScreen.getItems(this.target.game).removeElementAt(MessageListScreen.getSelectedIndex(this.target.game));
		// Clamps the selection to the new last index: with three items and index 2 selected, two
		// items and index 1 remain. Removing the only item leaves index -1.
		if (MessageListScreen.getSelectedIndex(this.target.game) >= MessageListScreen.getItems(this.target.game).size()) {
			MessageListScreen.setSelectedIndex(this.target.game, MessageListScreen.getItems(this.target.game).size() - (0x242 ^ 0x243));
		}
		this.target.game.updateScroll();
		MessageListScreen.refreshSelected(this.target.game);
	}

	private static int codeFor(int ch) {
		switch (ch) {
			case 1:
				return 162 - 95 ^ 0x42;
			case 2:
				return 394 - 273 ^ 0x7b;
			case 3:
				return 639 - 401 ^ 0xed;
			case 4:
				return 649 - 426 ^ 0xdb;
			case 5:
				return 0x399 ^ 0x39c;
			default:
				return 856 - 856;
		}
	}
}
