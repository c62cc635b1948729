/*
 * Menu action that, when run, drops the current window by setting Game.window to null.
 */
package dorrara.game;

public final class ClearWindowTask implements MenuAction {
	public ClearWindowTask() {
	}

	public final void a() {
		Game.window = null;
	}

	private static int switchValueG(int i) {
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
