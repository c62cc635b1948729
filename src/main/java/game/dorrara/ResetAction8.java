package game.dorrara;

/**
 * ResetAction8 - Callback that clears {@link Game#loaded},
 * shows the GameScene2 instance and closes the network client.
 */
public final class ResetAction8 implements Action {
	public ResetAction8(GameScene scene) {
	}

	public final void perform() {
		Game.loaded = null;
		GameScene2.getInstance().onShow();
		NetworkClient.getInstance().close2();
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
