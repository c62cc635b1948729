/*
 * Sets the login screen cursor to 1, clears the name field's label flag and sets the password
 * field's, aligns fieldOffset with the password field's x, then clears keys.
 */
package game.dorrara2;

public final class GameSetup implements Command2 {

	private LoginScreen engine;

	public GameSetup(LoginScreen engine) {
		this.engine = engine;
	}

	public final void execute() {
		engine.cursor = 1;
		engine.nameField.label = false;
		engine.passwordField.label = (238 - 187 ^ 66 ^ 52) != 0;
		engine.fieldOffset = engine.passwordField.fieldX;
		Game.clearKeys();
	}

	private static int mapIndex(int index) {
		switch (index) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 493 - 490;
		case 4:
			return 4;
		case 5:
			return 5;
		default:
			return 404 - 404;
		}
	}
}
