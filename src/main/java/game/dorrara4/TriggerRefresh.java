/*
 * Sends its MenuBuilder3 back to the main view: run calls returnToMain on that screen's target
 * field. The field is read when run executes, not at construction.
 */
package game.dorrara4;

public final class TriggerRefresh implements Action {
	
	private MenuBuilder3 screen;
	
	public TriggerRefresh(MenuBuilder3 screen) {
		this.screen = screen;
	}
	
	public final void run() {
		// A local copy of the field; screen must be non-null when run is called.
		MenuBuilder3 screen = this.screen;
		screen.target.returnToMain();
	}
	
	private static int selectCode(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 230 - 228;
            }
            case 3: {
                return 532 - 529;
            }
            case 4: {
                return 296 - 292;
            }
            case 5: {
                return 5;
            }
            default: {
                return 62 - 62;
            }
        }
    }

}
