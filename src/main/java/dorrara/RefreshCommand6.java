/*
 * Sends the item's itemId with the fixed arguments 0, −1, 0 through the shared PacketSender, then
 * refreshes the display. The owner argument is not kept.
 */
package dorrara;

public final class RefreshCommand6 implements Action {
	private final Item item;
	public RefreshCommand6(ResumeAction3 owner, Item item) {
		this.item = item;
	}
	public final void run5() {
		PacketSender.getInstance().sendShortIntInt(item.itemId, 0, -1, 0);
		Game.refreshDisplay();
	}

}
