/*
 * Sends byte 2 via MessageSender, closes the current dialog, then shows the game display.
 */
package game.dorrara5;

public final class LoadGameCommand implements Action {
	public LoadGameCommand(LoadGameAction loadGameAction) {
	}

	public final void execute() {
		MessageSender.getInstance().sendByte((byte) 2);
		Game.closeDialog();
		Game.display.show();
	}
}
