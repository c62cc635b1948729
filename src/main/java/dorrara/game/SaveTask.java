/*
 * Menu action that closes the dialog first and then sends, through the shared PacketSender, the
 * level read from the opener's menu together with a zero byte.
 */
package dorrara.game;

public final class SaveTask implements MenuAction {
	private MenuOpener2 menu;

	public SaveTask(MenuOpener2 menu) {
		this.menu = menu;
	}

	public final void perform() {
		Game.closeDialog();
		MenuOpener2 opener;
		PacketSender.getInstance().sendShortFromByte((int) TextPanel.getLevel((opener = this.menu).menu), (byte) 0);
	}

	private static int selectFlushCode(int code) {
		switch (code) {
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
