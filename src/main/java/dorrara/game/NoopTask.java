/*
 * Menu action that does nothing when run; the screen passed to its constructor is not stored.
 */
package dorrara.game;

public final class NoopTask implements MenuAction {
	public NoopTask(MapScreen screen) {
	}

	public final void a() {
	}

	private static int switchValueI(int i) {
		switch (i) {
		case 1:return 1;
		case 2:return 2;
		case 3:return 3;
		case 4:return 4;
		case 5:return 5;
		default:return 0;
		}
	}
}
