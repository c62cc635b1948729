/*
 * Advances the player by two steps, subtracting what advance(2) returns from bonusTimer, then
 * refreshes the renderer and syncs GameState, in that order.
 */
package game.dorrara7;

public final class ClockTicker implements Command2 {

	private ConditionalConfirmAction session;

	public ClockTicker(ConditionalConfirmAction Message) {
		this.session = Message;
	}

	public final void run3() {
		this.session.state.owner.player.bonusTimer -= (long) this.session.state.owner.player.advance(2);
		this.session.state.owner.renderer.refresh(2);
		GameState.sync();
	}

	/**
	 * Maps 1 to 5 onto themselves; any other input gives 0.
	 */
	private static int codeFor(int variable) {
		int local = 0;
		switch (variable) {
		case 1:
			local = 1;
			break;
		case 2:
			local = 2;
			break;
		case 3:
			local = 3;
			break;
		case 4:
			local = 4;
			break;
		case 5:
			local = 5;
			break;
		}
		return local;
	}
}
