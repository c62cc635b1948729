/*
 * Deferred action that, when run, flushes the scene of the GameScreen2 it was built with; the
 * scene is looked up at run time.
 */
package dorrara;

public final class FlushTask2 implements Action {
	private GameScreen2 target;

	public FlushTask2(GameScreen2 gameScreen2) {
		this.target = gameScreen2;
	}

	public final void run5() {
		this.target.scene.flush();
	}

	private static int codeFor(int ch) {
		switch (ch) {
			case 1:
				return 590 - 589;
			case 2:
				return 514 - 358 ^ 0x9e;
			case 3:
				return 725 - 722;
			case 4:
				return 0x113 ^ 0x117;
			case 5:
				return 0x10 ^ 0x15;
			default:
				return 603 - 303 ^ 0x12c;
		}
	}
}
