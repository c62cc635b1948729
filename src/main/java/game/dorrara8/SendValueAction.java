/*
 * Running it applies the Resources entry at the stored index to the owner's current target through
 * GameScreen2.applyEntry, with 500 as the last argument.
 */
package game.dorrara8;

public final class SendValueAction implements game.dorrara8.Action {

	private game.dorrara8.GameScreen2 owner;
	private final int index;

	public SendValueAction(game.dorrara8.GameScreen2 owner, int index) {
		super();
		this.owner = owner;
		this.index = index;
	}

	public final void run() {
		// Unlike the send actions, this passes target without a null check.
		game.dorrara8.GameScreen2.applyEntry(owner.target, Resources.getEntry(index), 500);
	}

	private static int selectIndexStep(int sel) {
		switch (sel) {
			case 1 -> {
				return 1;
			}
			case 2 -> {
				return 2;
			}
			case 3 -> {
				return 3;
			}
			case 4 -> {
				return 4;
			}
			case 5 -> {
				return 5;
			}
			default -> {
				return 0;
			}
		}
	}

}
