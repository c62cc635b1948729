/*
 * Action that, when run, passes the GameScreen3 it was built with to the static
 * GameScreen3.release method.
 */
package game.dorrara6;

public final class Releaser implements Action {
	private GameScreen3 target;

	public Releaser(GameScreen3 drg) {
		this.target = drg;
	}

	public final void run2() {
		GameScreen3.release(target);
	}

	private static int keyFor(int i) {
		switch (i) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
