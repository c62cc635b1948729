/*
 * Refreshes the screen on run4. The constructor ignores its dialog argument.
 */
package game.dorrara8;

public final class ResetAction10 implements Action {
	public ResetAction10(ConfirmDialogAction dialog) {}
	
	public final void run4() {
	    GameCanvas.refreshScreen();
	}
	
	private static final int selectValue(int position) {
		switch(position) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}
}
