package game.dorrara6;

/**
 * Action that hides the display and clears the current TextScreen instance
 * and its text lines.
 */
public final class ClearStateCommand implements Action {
	private TextScreen owner;

	public ClearStateCommand(TextScreen screen) {
		this.owner = screen;
	}

	public final void run2() {
		Game.display.hide();
		TextScreen.resetInstance(null);
		this.owner.lines = null;
	}

    private static int mapShift(int n) {
        switch (n) {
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
