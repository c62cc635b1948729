/*
 * Action that closes the game's dialog; the handler passed to the constructor is not kept.
 */
package game.dorrara5;

public final class ScreenResetCommand implements Action {

	public ScreenResetCommand(PacketHandler placeHolder) {
	}

	@Override
	public void execute() {
		Game.closeDialog();
	}
}
