package game.dorrara7;

/**
 * Command that clears {@link GameState#selection}.
 */
public final class ClearSelectionAction3 implements Command2 {
	/** {@inheritDoc} */
	public final void run3() {
		GameState.selection = null;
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
