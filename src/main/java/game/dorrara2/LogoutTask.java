/*
 * On execute, sends command byte 3 with the stored item's charId through the binder's ui service,
 * then calls Game.closeMenus.
 */
package game.dorrara2;

public final class LogoutTask implements Command2 {

	private UiBinder session;
	private final CountdownItem user;

	public LogoutTask(UiBinder session, CountdownItem user) {
		this.session = session;
		this.user = user;
	}

	@Override
	public final void execute() {
		UiBinder binder = this.session;
		// The byte cast keeps only the low 8 bits of charId.
		binder.ui.service.sendCommand((byte) 3, (byte) this.user.charId);
		Game.closeMenus();
	}

	private static int slotOrZero(int value) {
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
