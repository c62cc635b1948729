/*
 * Action that sends byte 2 through PacketSender2, then reloads the screen and shows the display,
 * in that order. The constructor's argument is not kept.
 */
package game.dorrara3;

public final class NextScreenAction implements Action
{
    public NextScreenAction(final OpenDialogAction openDialogAction) {
    }
    
    public final void execute() {
        PacketSender2.getInstance().sendByte((byte) (0x1ea ^ 0x1e8));
        Game2.reloadScreen();
        Game2.display.show();
    }

	private static int codeFor(int code) {
		switch (code) {
		case 1:
			return 0xd2 ^ 0xd3;
		case 2:
			return 0xa7 ^ 0xa5;
		case 3:
			return 0x302 ^ 0x301;
		case 4:
			return 0x3ae ^ 0x3aa;
		case 5:
			return 0x332 ^ 0x337;
		default:
			return 808 - 348 ^ 0x1cc;
		}
	}
}
