/*
 * Moves login focus from the name field to the password field: selection becomes 1, only the
 * password field is enabled, the shared cursor takes the password field's cursor, then the game
 * state reloads.
 */
package game.dorrara4;

public final class ResetAction6 implements Action {

	private LoginScreen state;

    public ResetAction6(final LoginScreen state) {
		this.state = state;
    }

    public final void execute() {
        state.selection = 1;
        state.nameField.enabled = false;
        state.passwordField.enabled = true;
        state.cursor = state.passwordField.cursor;
        Game.reloadState();
    }

	private static int indexCode(int i) {
		switch (i) {
		case 0:
			return 0;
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
