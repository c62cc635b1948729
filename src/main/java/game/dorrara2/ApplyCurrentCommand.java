/*
 * When run, this command resets the game through Game3.resetAll and then points the screen's
 * heading and the battle view's selected player at the target's local player id.
 */
package game.dorrara2;

public final class ApplyCurrentCommand implements Command2 {
	private GameScreen2 game;
	
	public ApplyCurrentCommand(final GameScreen2 current) {
		this.game = current;
	}
	
	public final void execute() {
		Game3.resetAll();
		this.game.heading = this.game.target.localPlayerId;
		// The second argument works out to zero (201 - 201).
		this.game.battleView.setSelectedPlayer(this.game.target.localPlayerId, (byte) (201 - 201));
	}

	// Maps 1..5 to itself and anything else to 0.
	private static int stepConstantF(int v) {
		switch (v) {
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
