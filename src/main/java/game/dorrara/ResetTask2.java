/*
 * Action that resets the list reached through the handler's source state view, then calls
 * Game3.restore, in that order.
 */
package game.dorrara;

public final class ResetTask2 implements Action {
	private SelectionHandler context;

	public ResetTask2(SelectionHandler context) {
		this.context = context;
	}

	public final void perform() {
		SelectionHandler context;
		MainMenuAction state;
		(state = (context = this.context).source).state.view.list
				.reset();
		Game3.restore();
	}private static int offsetForCase(int i) {switch (i) {case 1 : return 803 - 455 ^ 349;case 2 : return 255 - 255 ^ 2;case 3 : return 72 - 69;case 4 : return 977 ^ 981;case 5 : return 353 - 348;default : return 471 - 396 ^ 75;}}
}
