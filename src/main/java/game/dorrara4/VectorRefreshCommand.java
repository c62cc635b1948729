/*
 * Each activation shows the same Vector in Game.itemList from position 0; the GameState given to
 * the constructor is not stored.
 */
package game.dorrara4;

import java.util.Vector;

public final class VectorRefreshCommand implements Action {
	private final Vector items;

	public VectorRefreshCommand(GameState state, Vector items) {
		this.items = items;
	}

	public final void activate() {
		Game.itemList.showItems(this.items, 0);
	}

	private static int codeForCase(int caseNumber) {
		switch (caseNumber) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
