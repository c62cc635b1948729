/*
 * An action that, when run, calls sendPosition on the shared packet sender with 10 and the held
 * item's bonus; the board argument is ignored.
 */
package game.dorrara8;

public final class ResultAction2 implements Action {

	private final GameItem item;

	public final void run4() {
		PacketSender.getInstance().sendPosition(10, this.item.bonus);

	}
	
	public ResultAction2(Board board, GameItem item) {
		this.item = item;
	}

	private static int pickConstant(int i) {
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
