/*
 * Sends the value 2 through the shared packet sender, then closes the owning screen's popup.
 */
package game.dorrara6;

public final class ScreenExit implements Action {

	private TaskScreen owner;

	public ScreenExit(TaskScreen owner) {
		this.owner = owner;
	}

	public final void run2() {
		PacketSender.getInstance().sendByteNoFlush2(2);
		this.owner.panel.popup.close();
	}
}
