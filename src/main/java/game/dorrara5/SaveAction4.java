/*
 * Sends byte 2 through the shared MessageSender, closes the dialog, then shows the game display.
 */
package game.dorrara5;

public final class SaveAction4 implements Action {
	/**
	 * The instance keeps no state, so every execute does the same thing.
	 */
	public SaveAction4(final ConfirmPromptTask task) {}

	public final void execute() {
		MessageSender.getInstance().sendByte(( byte) 2);
		Game.closeDialog();
		Game.display.show();
	}

	private static int constantByIndex(int idx) {
		switch (idx) {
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
