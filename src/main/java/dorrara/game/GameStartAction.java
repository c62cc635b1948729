/*
 * Menu action that reports a dialog choice: perform sends the player id and the dialog menu's
 * selected id through the packet sender, then closes the dialog.
 */
package dorrara.game;

public final class GameStartAction implements MenuAction {
	private DialogAction dialog;

	public GameStartAction(DialogAction dialog) {
		this.dialog = dialog;
	}

	public final void perform() {
		DialogAction current;
		PacketSender.getInstance().sendByteValues((int) Game.display.player.id,
				(current = this.dialog).menu.selectedId);
		Game.closeDialog();
	}

	/**
	 * Maps 1 through 5 to themselves and any other index to 0.
	 */
	private static int stepFor(int index) {
		switch (index) {
			case 1:
				return 50 - 49;
			case 2:
				return 304 - 302;
			case 3:
				return 0x1a6 ^ 0x1a5;
			case 4:
				return 212 - 208;
			case 5:
				return 0x2f1 ^ 0x2f4;
			default:
				return 418 - 418;
		}
	}
}
