/*
 * A menu action that passes the GameState3 it was built with to the static
 * GameState3.performAction.
 */
package dorrara.game;

public final class OwnerTask implements MenuAction
{

	public OwnerTask(GameState3 owner) {
		this.owner = owner;
	}

	public final void perform() {
		GameState3.performAction(this.owner);
	}
	private GameState3 owner;

	private static int mapCode(int code) {
		switch (code) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		}
		return 0;
	}
}
