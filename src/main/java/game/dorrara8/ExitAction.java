/*
 * Action that closes GameCanvas.display, then passes null to TextScroller.clearInstance and drops
 * the owner's lines.
 */
package game.dorrara8;

public final class ExitAction implements Action {
	private TextScroller owner;

	public ExitAction(TextScroller owner) {
		this.owner = owner;
	}

	public void run4() {
		GameCanvas.display.close();
		TextScroller.clearInstance((TextScroller)null);
		this.owner.lines = null;
	}

	
	@SuppressWarnings("unused")
	private static int pickExitCode(int code) {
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
