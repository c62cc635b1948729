/*
 * Action that closes the open dialog, sets the screen's turnPhase to the target's local player id,
 * then sends that id with type 0.
 */
package dorrara;

public final class ConfirmCommand4 implements Action {
	private GameScreen screen;
	public ConfirmCommand4(GameScreen screen) {
		this.screen = screen;
	}
	public final void run5() {
		Game.closeDialog();
		screen.turnPhase = screen.target.localPlayerId;
		screen.commandSender.sendIdWithType(screen.target.localPlayerId, (byte)0);
	}

}
