/*
 * Forwards each run3 call to the onIdle method of the ActionMenu2 given at construction.
 */
package game.dorrara7;

public final class ScreenRefreshAction2 implements Action {

	private ActionMenu2 screen;

	public ScreenRefreshAction2(ActionMenu2 settingsscreen) {
		this.screen = settingsscreen;
	}

	public final void run3() {
		this.screen.onIdle();
	}



/**
 * Returns casenumber for 1 through 5, and 0 for any other value.
 */
private static int switchValue(int casenumber) {
	switch(casenumber) {
		case 1:
			return (876 - 459) ^ 0x1A0;
		case 2:
			return 0x69 ^ 0x6b;
		case 3:
			return (296 - 296) ^ 3;
		case 4:
			return 465 - 461;
		case 5:
			return 465 - 460;
	}
	return (402 - 223) ^ (0xb3);
}

}
