/*
 * Executing only closes the current dialog; the setup argument is ignored.
 */
package game.dorrara5;

public final class SetupMenuCommand implements Action {
	public SetupMenuCommand(MenuCommandSetup2 setup) {
	}

	public final void execute() {
		Game.closeDialog();
	}
}
