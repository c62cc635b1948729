/*
 * Action that clears the page's dirty flag and resets its index to 0, then calls
 * GameCanvas.refresh after both fields are set.
 */
package game.dorrara8;

public final class ResumeAction implements Action {
	private MenuPage game;

	public ResumeAction(MenuPage game) {
		this.game = game;
	}

	public void run4() {
		this.game.dirty = false;
		this.game.index = 0;
		GameCanvas.refresh();
	}

	
	@SuppressWarnings("unused")
	private static int pickResumeCode(int code) {
		switch(code) {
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
