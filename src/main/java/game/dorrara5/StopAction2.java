/*
 * Action that shows Game.display when executed; the Canvas2 passed to the constructor is not kept.
 */
package game.dorrara5;

public final class StopAction2 implements Action {
	public StopAction2(Canvas2 t){
	}

	public final void execute() {
		Game.display.show();
	}

	private static int mapCode(int i) {
		switch (i) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		}
		return 0;
	}
}
