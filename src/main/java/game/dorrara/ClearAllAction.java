/*
 * Action whose perform clears Game.currentScreen, shows the GameScene2 singleton, then closes the
 * network client through close2; the constructor ignores its argument.
 */
package game.dorrara;

public final class ClearAllAction implements Action {

  public ClearAllAction(final GameScreen gameParent) {
      
  }

  public final void perform() {
       Game.currentScreen = null;
       GameScene2.getInstance().onShow();
       NetworkClient.getInstance().close2();
  }
      
	private static int codeFor(int c) {
		switch (c) {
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
