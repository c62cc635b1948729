/*
 * Selects a fixed index in the world's map renderer, with a second argument of 1, then closes the
 * game menu.
 */
package game.dorrara4;

public final class SelectAction6 implements Action
{
	private GameWorld level;
	private final int index;
	
	public SelectAction6(final GameWorld level, final int n) {
		this.level = level;
		this.index = n;
	}
	
	public final void execute() {
		this.level.mapRenderer.selectIndex(this.index, 1);
		Game.closeMenu();
	}
	
	/**
	 * Returns n for 1 through 5 and 0 otherwise.
	 */
	private static int length(final int n) {
		switch(n) {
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
