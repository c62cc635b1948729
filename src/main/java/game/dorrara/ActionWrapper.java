package game.dorrara;

/**
 * ActionWrapper - Menu button callback.
 * Wraps a GameScene reference and calls its
 * {@link GameScene#showMainMenu()} when performed.
 */
public final class ActionWrapper implements Action {
	private GameScene target;

	public ActionWrapper(GameScene scene) {
		this.target = scene;
	}

	public final void perform() {
		this.target.showMainMenu();
	}

	private static int lookupValue(int key) {
		switch (key) {
			case 1 :
				return 1;
			case 2 :
				return 2;
			case 3 :
				return 3;
			case 4 :
				return 4;
			case 5 :
				return 5;
			default :
				return 0;
		}
	}

}
