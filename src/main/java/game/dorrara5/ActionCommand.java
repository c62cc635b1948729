/*
 * Action that sends the text in the shared game text field over the world's network, tagged with
 * its stored code and mode, then closes the dialog.
 */
package game.dorrara5;

public final class ActionCommand implements Action {

	private GameWorld world;
	private final int code;
	private final byte mode;

	public ActionCommand(GameWorld world, int code, byte mode) {
		this.world = world;
		this.code = code;
		this.mode = mode;
	}

	@Override
	public final void execute() {
		this.world.network.sendShortByteString(this.code, this.mode, Game.context.textField.getText());
		// This runs only after the send call returns, so if sending throws, the dialog stays open.
		Game.closeDialog();
	}

	private static int codeFor(int value) {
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

}
