/*
 * Command whose execute does nothing; the constructor discards its menu argument.
 */
package game.dorrara7;

public final class NoOpAction2 implements Command2 {
	public NoOpAction2(ActionMenu2 menu) {
	}

	public final void execute() {
	}
}
