/*
 * Action whose run4 hands the Board given at construction to the static Board.refresh.
 */
package game.dorrara8;

public final class RefreshAction5 implements Action {
	private Board controller;

	public RefreshAction5(final Board _controller) {
		this.controller = _controller;
	}

	public final void run4() {
		Board.refresh(this.controller);
	}

	// Maps 1..5 to themselves, anything else to 0.
	private static int codeValue(final int a) {
		switch (a) {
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
