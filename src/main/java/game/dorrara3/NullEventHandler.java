/*
 * Action whose constructor ignores the canvas and whose onEvent does nothing, so firing it has no
 * effect.
 */
package game.dorrara3;

public final class NullEventHandler implements Action {
	public NullEventHandler(GameCanvas canvas) {
	}

	public final void onEvent() {
	}

	private static int mapIndexValue(int arg1) {
		switch (arg1) {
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
