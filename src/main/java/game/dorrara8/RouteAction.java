/*
 * Action that sends the item's bonus with code 14 through the PacketSender singleton. The Board
 * argument is ignored, and bonus is read at run time, not at construction.
 */
package game.dorrara8;

public final class RouteAction implements Action {
	private final GameItem layer;

	public RouteAction(final Board board, final GameItem layer) {
		this.layer = layer;
	}

	public final void run4() {
		PacketSender.getInstance().sendPosition(14, this.layer.bonus);
	}

	// Maps 1..5 to themselves, anything else to 0.
	private static int codeOf(final int a) {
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
