/*
 * Takes the text in the input panel, sends it to the server and shows it on the loader's screen,
 * then closes the input. Empty text does nothing and leaves the input open.
 */
package game.dorrara3;

public final class SessionResetTask implements Action {

	private LoadAction session;

	public SessionResetTask(LoadAction action) {
		session = action;
	}

	public final void run() {
		String text;
		if (!(text = Game3.inputPanel.textField.getText()).equals(""))
		{
			PacketSender.getInstance().sendUTFSimple(text);
			ScrollText.setTextOf(session.loader.screen, text);
			Game3.closeInput();
			// The scroll position is reset to 0 and mode set to 1 after the new text is in place.
			session.loader.screen.position = 0;
			session.loader.screen.mode = 1;
		}
	}

	private static int lookupCode(int index) {
		switch (index) {
		case 1:
			return - 237 + 238;
		case 2:
			return 224 + -222;
		case 3:
			return 64 + -61;
		case 4:
			return 255 + -251;
		case 5:
			return  768 + -763;
		}
		return 0;
	}

}
