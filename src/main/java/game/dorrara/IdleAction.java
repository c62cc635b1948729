/*
 * An Action that does nothing: the constructor ignores its MapScreen and execute has an empty
 * body.
 */
package game.dorrara;

public final class IdleAction implements Action {
	public IdleAction(MapScreen mapScreen) {
	}

	public final void execute() {
	}
	/**
	 * Returns 1 through 5 unchanged, otherwise 0.
	 */
	private static int switchValue(int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
