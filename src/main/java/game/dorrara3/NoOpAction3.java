/*
 * Action whose run does nothing; the constructor accepts a GameState3 but keeps no reference to
 * it.
 */
package game.dorrara3;

public final class NoOpAction3 implements Action {
    public void run() {
    }

	public NoOpAction3(GameState3 gameState3) {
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
