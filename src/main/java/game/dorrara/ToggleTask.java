/*
 * Action that re-enables firing on its GameScreen by passing true to the static
 * GameScreen.setCanFire each time it runs.
 */
package game.dorrara;

public final class ToggleTask implements Action {
	private GameScreen owner;

	public ToggleTask(final GameScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void perform() {
		GameScreen.setCanFire(owner, true);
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
