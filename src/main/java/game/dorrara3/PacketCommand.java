/*
 * Action that sends a four-field packet for the target: its objectId, a zero byte, value narrowed
 * to a byte, and a zero short.
 */
package game.dorrara3;

public final class PacketCommand implements Action
{
	private final Sprite target;
	private final int value;
	
	public PacketCommand(Board gameState, Sprite target, int value) {
		this.target = target;
		this.value = value;
	}

	public final void run() {
		PacketSender2.getInstance().sendFourFields(target.objectId, (byte)0, (byte)value, (short)0);
	}
}
