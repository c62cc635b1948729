/*
 * Sends a one-byte notice through the packet sender and then runs the action of the board's
 * current selection, always in that order.
 */
package game.dorrara8;

public final class DismissAndActivateCommand implements Action {
	private MenuBoard board;
	
	public DismissAndActivateCommand(MenuBoard board) {
		super();
		this.board = board;
	}

	public final void run4() {
		PacketSender.getInstance().sendByteQuiet2(2);
		this.board.selection.action.run4();
	}

	private static int mapSmallConstant(int value) {
		switch (value) {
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
