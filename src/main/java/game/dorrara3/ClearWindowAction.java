/*
 * Action that, when run, sets the static Game2.window reference to null; the screen passed to the
 * constructor is not stored.
 */
package game.dorrara3;

public final class ClearWindowAction implements Action {

    public ClearWindowAction(GameScreen screen) {
    }

    public void run() {
        Game2.window = null;
    }

	private static int selectConstant(int conditionIndex) {
		switch (conditionIndex) {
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
