/*
 * Action that selects the stored index in the owning GameScene's battle view, passing 1 as the
 * second argument, then closes the game menu.
 */
package game.dorrara;

public final class IndexedCommand implements Action {
	private GameScene owner;
	private final int index;

	public IndexedCommand(GameScene owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public final void execute() {
		this.owner.battleView.select(this.index, 1);
		Game.closeMenu();
	}

	private static int normalizeIndex(int i) {
		switch(i) {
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
