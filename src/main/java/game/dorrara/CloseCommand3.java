package game.dorrara;

public final class CloseCommand3 implements Action {
	public CloseCommand3(GameState g) {
		game = g;
	}

	/**
	 * Sends a packet before running the exit button's handler.
	 */
	public final void perform() {
		PacketSender.getInstance().sendByteT(2);
		game.exitButton.handler.perform();
	}

	private GameState game;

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
		default:
			return 0;
		}
	}

}
