/*
 * Command that sends the stored record's code together with a zero byte through
 * PacketSender.sendShortByteC each time it is executed.
 */
package game.dorrara2;

public final class ServerSendCommand implements Command2 {

	private final ItemRecord actor;

	public ServerSendCommand(GameContext game, ItemRecord record) {
		this.actor = record;
	}

	@Override
	public final void execute() {
		// The code is read at execution, so later changes to the record are what gets sent.
		PacketSender.getInstance().sendShortByteC((int) this.actor.code, (byte) 0);
	}

	private static int keyFor(final int k){
		switch (k){
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

}
