/*
 * Action that sends through the PacketSender2 singleton, shows the SpinTrail singleton aimed at
 * the screen's character with both extra arguments 0, and clears the static alarm and auto-fire
 * flags.
 */
package game.dorrara3;

public final class ResetStateTask implements Action {
	private GameScreen screen;

	public ResetStateTask(GameScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		PacketSender2.getInstance().sendNoCatch();
		SpinTrail.getInstance().show();
		SpinTrail.getInstance().setTarget(this.screen.characterId, 0, 0);
		GameScreen.alarmOn = false;
		GameScreen.autoFire = false;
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
