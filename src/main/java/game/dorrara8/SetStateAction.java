/*
 * Action that sends its stored level through the shared PacketSender; the screen passed in is not
 * kept.
 */
package game.dorrara8;

public final class SetStateAction implements Action {
	private final int level;

	public SetStateAction(GameScreen2 screen, int level) {
		this.level = level;
	}

	public void run4() {
		// The level is cast to short, so values outside -32768..32767 wrap around.
		PacketSender.getInstance().sendLevel((short)this.level);
	}

	
	@SuppressWarnings("unused")
	private static int pickStateCode(int code) {
		switch(code) {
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
