/*
 * Action that sends one byte through the packet sender singleton, then resets the game UI and
 * refreshes its display; the constructor ignores its dialog argument.
 */
package game.dorrara2;

public final class CleanupCallback implements Action {

	public CleanupCallback(ConfirmDialogAction dialog) {
	}

	public final void execute() {
		PacketSender.getInstance().sendByte((byte) 1);
		GameUi.reset();
		GameUi.display.refresh();
	}

	// Returns 1..5 unchanged, 0 for anything else.
	private static int lookupIndex(int value) {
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
