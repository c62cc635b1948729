/*
 * Action that calls onEnter on the ItemTable singleton; the app passed to the constructor is not
 * kept.
 */
package game.dorrara2;

public final class NewGameAction implements Action {
	public NewGameAction(AppHost app) {
	}

	public final void execute() {
		ItemTable.getInstance().onEnter();
	}

	// Returns the given value for 1 to 5, otherwise 0.
	private static int indexOrZero(int value) {
		switch (value) {
			case 1: {
				return 0x1f ^ 0x1e;
			}
			case 2: {
				return 183 - 181;
			}
			case 3: {
				return 882 - 451 ^ 0x1ac;
			}
			case 4: {
				return 596 - 592;
			}
			case 5: {
				return 405 - 400;
			}
		}
		return 880 - 880;
	}
}
