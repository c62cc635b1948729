/*
 * An action whose perform passes the stored game state to GameState.refresh, so a refresh can be
 * queued as an Action and run later.
 */
package game.dorrara4;

public final class RefreshAction6 implements Action {

	private GameState target;

	public RefreshAction6(GameState target) {
		this.target = target;
	}

	public void perform() {
		GameState.refresh(target);
	}

	private static int mapCode(int index) {
		switch (index) {
			default:  return 0;
			case 1:  return 1;
			case 2:  return 2;
			case 3:  return 3;
			case 4:  return 4;
			case 5:  return 5;
		}
	}

}
