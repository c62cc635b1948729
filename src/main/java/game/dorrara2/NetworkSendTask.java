/*
 * Sends an item record's code, widened to int, together with the byte 1 through the shared packet
 * sender; the constructor ignores its context.
 */
package game.dorrara2;

public final class NetworkSendTask implements Command2 {

	private final ItemRecord stats;

	private static int mapIndex(int value) {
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
		}
		return 0;
	}

	public NetworkSendTask(GameContext context, ItemRecord stats) {
		this.stats = stats;
	}

	public final void execute() {
		PacketSender.getInstance().sendShortByteC((int) stats.code, (byte) 1);
	}
}
