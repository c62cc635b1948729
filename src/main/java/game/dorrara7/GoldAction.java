package game.dorrara7;

/**
 * Command that adds a fixed amount to the local player's gold.
 */
public final class GoldAction implements Command2 {
	/** Amount added to the player's gold. */
	private final int amount;

	/**
	 * Creates the command.
	 *
	 * @param screen not used
	 * @param amount the gold to add
	 */
	public GoldAction(PacketDispatcher screen, int amount) {
		this.amount = amount;
	}

	/** {@inheritDoc} */
	public final void run3() {
		GameState.display.player.gold += amount;
	}

	/* ----- Helpers -------------------------------------------------------- */

	/** Returns {@code code} for 1 to 5, otherwise 0. */
	private static int codeOf(int code) {
		switch (code) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
