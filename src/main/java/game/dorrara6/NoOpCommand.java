/*
 * Action with no effect. Running it reads and changes no state.
 */
package game.dorrara6;

/**
 * No-operation action.
 * Constructor receives the TitleMenuScreen but does nothing with it.
 */
public final class NoOpCommand implements Action {
	/**
	 * The screen argument is not kept.
	 */
	public NoOpCommand(TitleMenuScreen titleMenuScreen) {
	}

	public final void run2() {
	}

    private static int mapCount(int n) {
        switch (n) {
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
