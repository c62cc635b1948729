/*
 * Closes the shared SocketClient connection first and then runs the global exit action; the screen
 * passed in is not kept.
 */
package game.dorrara7;

public final class ExitAction implements Command2 {

	public ExitAction(ItemListScreen2 screen) {
	}

	public final void run3() {
		SocketClient.getInstance().close6();
		GameState.exitAction.run3();
	}

	private static int codeOf(int i) {
		switch(i) {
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
