/*
 * Sends the unit's valueC as a byte packet, then closes every menu.
 */
package game.dorrara8;

public final class ScoreRefreshTask implements Action {
	private final ObjectData unit;
	
	/**
	 * The command argument is not stored.
	 */
	public ScoreRefreshTask(ShowItemMenuCommand command, ObjectData unit) {
		this.unit = unit;
	}
	public final void run4() {
		PacketSender.getInstance().sendByteFlush((int) unit.valueC);
		Game3.closeAllMenus();
	}
}
