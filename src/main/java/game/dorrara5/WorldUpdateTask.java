/*
 * Passes the wrapped Board2 to the static Board2.update each time the action runs.
 */
package game.dorrara5;

public final class WorldUpdateTask implements Action {

	private Board2 world;

	public WorldUpdateTask(Board2 world) {
		this.world = world;
	}

	@Override
	public final void execute() {
		Board2.update(world);
	}

	private static int switchValue(int value) {
		switch (value) {
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				// 0x353 ^ 0x357 is 4, so case 4 returns its own value like the other cases.
				return 0x353 ^ 0x357;
			case 5:
				return 5;
			default:
				return 0;
		}
	}
}
