package game.dorrara;

/**
 * Action that forwards to the static BoardScreen.sendSelected; the owner is stored but perform
 * never reads it, so every instance behaves the same.
 */
public final class GlobalUpdateTask implements Action {
	private BoardScreen owner;

	public GlobalUpdateTask(final BoardScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void perform() {
		BoardScreen.sendSelected();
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
