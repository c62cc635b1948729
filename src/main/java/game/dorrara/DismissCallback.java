/*
 * Action that, when invoked, passes the Board it was built with to the static Board.zoom.
 */
package game.dorrara;

public final class DismissCallback implements Action {
	private Board owner;

	public DismissCallback(Board owner) {
		this.owner = owner;
	}

	@Override
	public final void invoke() {
		// The stored board is passed as an argument, not used as the receiver.
		Board.zoom(owner);
	}

	private static int indexFor(int i) {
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
			default:
				return 0;
		}
	}
}
