/*
 * A command that sends the dialog's slot and extra values to the server, then releases and closes
 * that dialog.
 */
package game.dorrara7;

public final class SaveCommand implements Command2 {

	private DialogPager form;

	public SaveCommand(DialogPager form) {
		this.form = form;
	}

	/**
	 * The send happens before busy is cleared and the dialog is hidden.
	 */
	public final void run3() {
		ServerSender.getInstance().sendCommand(0, this.form.slot, this.form.extra);
		this.form.busy = 0 != 0;
		GameState.hideDialog();
	}

	/**
	 * Maps 1 through 5 to themselves and any other value to 0.
	 */
	private static int indexOrZero(int index) {
		switch (index) {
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
