/*
 * Action that sends a four-field packet: the unit's charId, zero, the value cast to a byte, and
 * zero.
 */
package game.dorrara4;

public final class PacketSendAction implements Action {

	private final int value;

	private final Unit unit;

	public PacketSendAction(Screen screen, Unit unit, int value) {
		this.unit = unit;
		this.value = value;
	}

	public final void execute() {
		PacketSender2.getInstance().sendFourFields(
				this.unit.charId, (byte) 0, (byte) this.value,
				(short) 0);
	}
	
}
