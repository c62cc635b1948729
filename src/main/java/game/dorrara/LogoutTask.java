/*
 * Action whose perform only calls PacketSender's sendZeroO; the constructor argument is ignored
 * and nothing is stored.
 */
package game.dorrara;

public final class LogoutTask implements Action {

	public LogoutTask(OptionsMenuAction optionsmenuaction)
	{}
	public final void perform() {
		PacketSender.getInstance().sendZeroO();
	}
	private static int mapCode(int code) {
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
