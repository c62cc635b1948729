/*
 * Requests an item by the record's type id cast to int; the board is ignored.
 */
package game.dorrara3;

public final class SoundAction implements Action {
	
	private final ItemRecord data;
	
	public SoundAction(Board2 board, ItemRecord data) {
		this.data = data;
	}
	
	public final void perform() {
		PacketSender2.getInstance().requestItem((int) this.data.typeId);
	}
}
