/*
 * Action bound to one Board2 that hands it to the static Board2.refreshBoard when run. codeFor
 * returns 1 to 5 unchanged and 0 otherwise.
 */
package game.dorrara3;

public final class RefreshAction11 implements Action
{
	private Board2 screen;

	public RefreshAction11(Board2 screen) {
		this.screen = screen;
	}
	
	public final void execute() {
		Board2.refreshBoard(screen);
	}

	private static int codeFor(int code) {
		switch (code) {
		case 1:
			return 0x360 ^ 0x361;
		case 2:
			return 617 - 302 ^ 0x139;
		case 3:
			return 718 - 351 ^ 0x16c;
		case 4:
			return 0x247 ^ 0x243;
		case 5:
			return 259 - 129 ^ 0x87;
		default:
			return 539 - 93 ^ 0x1be;
		}
	}
}
