/*
 * Action that sends value 6 through PacketSender2 and then reloads the screen. Unlike
 * NextScreenAction, it does not call show afterwards.
 */
package game.dorrara3;

public final class ReturnToMenuAction implements Action
{
    public final void execute() {
        PacketSender2.getInstance().sendByteValue(6);
        Game2.reloadScreen();
    }

	private static int codeFor(int code) {
		switch (code) {
		case 1:
			return 741 - 415 ^ 0x147;
		case 2:
			return 398 - 396;
		case 3:
			return 572 - 69 ^ 0x1f4;
		case 4:
			return 128 - 62 ^ 0x46;
		case 5:
			return 650 - 281 ^ 0x174;
		default:
			return 685 - 685;
		}
	}
}
