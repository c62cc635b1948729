/*
 * Command that calls GameState.reset() when run; the constructor discards its dispatcher argument.
 */
package game.dorrara7;

public final class GameResetAction implements Command2 {
	public GameResetAction(PacketDispatcher dispatcher) {
	}

	public final void execute() {
		GameState.reset();
	}
}
