/*
 * Holds a login screen and submits its credentials when run is called, so the submission can be
 * scheduled as an Action.
 */
package game.dorrara3;

public final class RefreshTask3 implements Action {

	private LoginScreen game;

	public RefreshTask3(LoginScreen screen) {
		game = screen;
	}

	public final void run() {
		game.submitCredentials();
	}

	private static int lookupFlag(int index) {
		switch (index) {
		case 1:
			return 215 + -214;
		case 2:
			return - 949 + 951;
		case 3:
			return 195 + -192;
		case 4:
			return - 875 + 879;
		case 5:
			return  522 + - 517;
		}
		return 0;
	}


}
