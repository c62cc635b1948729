/*
 * Action that sends its stored command number together with the value 1 through the owner's
 * network, then clears the shared Game.loaded reference.
 */
package game.dorrara5;

public final class ObjectSelectAction implements Action {

	private GameWorld owner;

	private final int cmd;

	public ObjectSelectAction(GameWorld own, int cp) {
		owner = own;
		cmd = cp;
	}

	public final void execute() {
		owner.network.sendTwoBytes(cmd, 1);
		Game.loaded = null;
	}

	private static int indexOrZero(int i) {
		switch (i) {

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

		}

		return 0;
	}
}
