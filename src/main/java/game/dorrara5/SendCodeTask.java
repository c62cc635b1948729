/*
 * Sends byte 3 and the profile's cursorRow2, without flushing, over the session owner's network,
 * then closes the menu.
 */
package game.dorrara5;

// Gửi id của profile qua owner.service rồi gọi Game.closeMenu().

public final class SendCodeTask
implements Action {

	private DialogAction2 session;

	private final CountdownLabel profile;

	public SendCodeTask(DialogAction2 session, CountdownLabel profile) {
		this.session = session;
		this.profile = profile;
	}

	@Override
	public final void execute() {
		this.session.owner.network.sendTwoBytesNoFlush(
			(byte) 3,
			(byte) this.profile.cursorRow2);

		Game.closeMenu();
	}

	private static int mapSlotCode(int i) {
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
		}
		return 0;
	}
}
