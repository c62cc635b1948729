/*
 * A command that stores a GameWorld and a message index. run3 looks up the string for that index
 * through GameAssets.pickString and shows it as floating text over the world's target, passing 500
 * as the last argument.
 */
package game.dorrara7;

public final class DispatchTask implements Command2 {

	private GameWorld targetDb;

	private final int message;

	public DispatchTask(GameWorld targetDb, int message) {
		this.targetDb = targetDb;
		this.message = message;
	}

	public final void run3() {
		GameWorld.showFloatingText(this.targetDb.target, GameAssets.pickString(this.message), 500);
	}

	private static int mapState(int val) {
		switch (val) {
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
