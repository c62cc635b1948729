/*
 * Action that, when invoked, sends the byte 1 through the PacketSender singleton, then resets the
 * game, then refreshes the shared display.
 */
package game.dorrara;

public final class ExitCallback implements Action {
	public ExitCallback(HelpOpener p) {
	}

	@Override
	public final void invoke() {
		PacketSender.getInstance().sendByte((byte) 1);
		Game.reset();
		Game.display.update();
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
