/*
 * Submits the context's text field when run: non-empty text is sent through MessageSender, set as
 * the caption of the session menu's owner, then the dialog closes and the owner's marquee restarts
 * at offset 0 with direction 1.
 */
package game.dorrara5;

public final class ResetSessionTask implements Action {

	private OpenDialogAction2 session;

	public ResetSessionTask(OpenDialogAction2 dialog) {
		this.session = dialog;
	}

	@Override
	public final void execute() {
		final String chatMessage = Game.context.textField.getText();
		// Empty text leaves the dialog open and sends nothing.
		if (!chatMessage.equals("")) {
			MessageSender.getInstance().sendStringFlush(chatMessage);
			InfoDialog.setCaption(session.menu.owner, chatMessage);
			Game.closeDialog();
			session.menu.owner.marqueeOffset = 0;
			session.menu.owner.marqueeDirection = 1;
		}
	}

	private static int switchValue(int value) {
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
