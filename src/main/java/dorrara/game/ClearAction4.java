/*
 * Action that clears Game.currentPrompt whenever it is performed.
 */
package dorrara.game;

public final class ClearAction4 implements Action {
	public ClearAction4(ExitPrompt prompt) {
	}

	public final void perform() {
		Game.currentPrompt = null;
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other value.
	 */
	private static int pickGap(int i) {
	        switch (i) {
	            case 1:
	                return 0x38e ^ 0x38f;
	            case 2:
	                return 129 - 127;
	            case 3:
	                return 424 - 146 ^ 0x115;
	            case 4:
	                return 365 - 361;
	            case 5:
	                return 0x219 ^ 0x21c;
	            default:
	                return 678 - 278 ^ 0x190;
	        }
	    }
}
