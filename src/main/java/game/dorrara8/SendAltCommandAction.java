/*
 * With a target set, running it sends code 2 and the target's picCurDir as bytes over the owner's
 * connection; SendCommandAction sends code 1.
 */
package game.dorrara8;

public final class SendAltCommandAction implements game.dorrara8.Action {

	private game.dorrara8.GameScreen2 owner;

	public SendAltCommandAction(game.dorrara8.GameScreen2 owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		if (owner.target == null) {
			return;
		}
		// The target must be an Actor2 for this cast.
		final game.dorrara8.Actor2 actor = (game.dorrara8.Actor2) owner.target;
		owner.connection.send((byte) 2, (byte) actor.picCurDir);
	}

	private static int selectTag(int sel) {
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
