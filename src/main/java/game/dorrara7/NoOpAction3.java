package game.dorrara7;

/**
 * Command that does nothing. The constructor ignores its argument.
 */
public final class NoOpAction3 implements Command2 {
	/** Constructs an empty command; the screen is not used. */
	public NoOpAction3(MapScreen screen) {
	}

	/** {@inheritDoc} Does nothing. */
	public final void run3() {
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
