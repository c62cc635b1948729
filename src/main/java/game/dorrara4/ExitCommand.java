/*
 * Action that calls select on the owning world's map renderer with its stored index and 0, then
 * calls Game.pop.
 */
package game.dorrara4;

public final class ExitCommand implements Action {
	public ExitCommand(GameWorld host, int index) {
		this.owner = host;
		this.index = index;
	}

	public final void perform() {
		this.owner.mapRenderer.select(this.index, 0);
		Game.pop();
	}

	private GameWorld owner;
	private final int index;
	/**
	 * Returns its argument for 1 to 5 and 0 for any other value.
	 */
	private static int keyFor(int value) {
		switch(value) {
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
