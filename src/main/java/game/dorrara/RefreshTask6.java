/*
 * Action that only calls Game.display.refresh; the MenuScreen4 passed to the constructor is not
 * kept.
 */
package game.dorrara;

public final class RefreshTask6 implements Action {
	public RefreshTask6(final MenuScreen4 screen) {
	}

	@Override
	public final void perform() {
		Game.display.refresh();
	}

	private static int lookupValue(final int value) {
		switch (value) {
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
