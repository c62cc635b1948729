/*
 * Logs out in three steps: it sends one byte through the packet sender, clears the session, then
 * resets the display. The constructor ignores its argument.
 */
package dorrara.game;

public final class LogoutAction implements MenuAction
{
	public LogoutAction(final ButtonBinder buttonBinder) {
		super();
	}
	
	public final void perform() {
		PacketSender.getInstance().sendByte((byte) 1);
		Game.clearSession();
		Game.display.reset();
	}
	
	private static int scaleFor(final int n) {
	    switch (n) {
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
