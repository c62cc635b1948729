/*
 * Action that asks the game screen to remove the stored item stack, passing 0; the Board argument
 * is not stored.
 */
package game.dorrara8;

import java.util.Vector;

public final class VectorRefreshCommand implements Action {

	private final Vector items;

	public VectorRefreshCommand(Board command, Vector items) {
		this.items = items;
	}

	public final void run4() {
		GameCanvas.gameScreen.removeItemStack(items, 0);
	}

	private static int selectConstant(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
