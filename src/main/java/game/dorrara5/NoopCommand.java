/*
 * Action whose execute does nothing; the board passed to the constructor is ignored.
 */
package game.dorrara5;

public final class NoopCommand implements Action {

	public NoopCommand(Board placeHolder) {
	}

	@Override
	public void execute() {
	}
}
