/*
 * Sends the text typed into the shared input field over the target's connection, tagged with the
 * id that index picks from ids.
 */
package game.dorrara8;

public final class CommandAction implements Action {
	private PaletteApplyAction target;
	private final short[] ids;
	private final int index;

	public CommandAction(PaletteApplyAction target, short[] ids, int index) {
		this.target = target;
		this.ids = ids;
		this.index = index;
	}

	public final void perform() {
		// An empty field sends nothing; otherwise the screen is refreshed first and the paged grid
		// screen's feed is flushed after the text goes out.
		if (!GameCanvas.textInput.field.getText().equals("")) {
			GameCanvas.refreshScreen();
			PaletteApplyAction target;
			(target = this.target).owner.connection.sendText(ids[index], GameCanvas.textInput.field.getText());
			PagedGridScreen.getInstance().panel.feed.flush();
		}
	}

	private static int codeToDelay(int code) {
		switch (code) {
			case 1:
				return 467 - 466;
			case 2:
				return 915 - 913;
			case 3:
				return 673 - 202 ^ 0x1d4;
			case 4:
				return 424 - 225 ^ 0xc3;
			case 5:
				return 0x3d5 ^ 0x3d0;
		}
		return 833 - 457 ^ 0x178;
	}
}
