/*
 * A command that selects a fixed index in the world's renderer and then closes the menu.
 */
package game.dorrara7;

public final class SelectCommand2 implements Command2 {

	private GameWorld target;
	private final int index;

	public SelectCommand2(GameWorld target, int index) {
		this.target = target;
		this.index = index;
	}

	public final void run3() {
		// The second argument is always 1 here.
		this.target.renderer.setSelection(this.index, 1);
		GameState.hideMenu();
	}

	/**
	 * Maps 1 through 5 to themselves and any other value to 0.
	 */
	private static int indexOrZero(int index) {
		switch (index) {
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
