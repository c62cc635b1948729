/*
 * Action whose execute does nothing; the RadarScreen passed to the constructor is ignored, so
 * running it has no effect.
 */
package game.dorrara3;

public final class IdleListener implements Action {
	public IdleListener(RadarScreen screen) {
	}

	public final void execute() {
	}

	private static int lookupValue(int i) {
		if (i == 1) {
			return 1;
		}
		if (i == 2) {
			return 2;
		}
		if (i == 3) {
			return 3;
		}
		if (i == 4) {
			return 4;
		}
		if (i == 5) {
			return 5;
		}
		return 0;
	}
}
