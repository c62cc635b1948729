/*
 * Uses the owner's selected entry from its highScore list: an ItemEntry sends its item id with
 * flag 0, anything else is cast to PackedRecord and sends its first field with flag 1, then the
 * menu closes.
 */
package game.dorrara3;

public final class SelectItemAction3 implements Action {
	
	private PendingPageCommand host;
	
	public SelectItemAction3(PendingPageCommand host) {
		this.host = host;
	}
	
	public final void perform() {
		if (this.host.owner.highScore.elementAt(this.host.owner.selectedIndex2)
			instanceof ItemEntry) {
			ItemEntry lastInsert = (ItemEntry) this.host.owner.highScore
				.elementAt(this.host.owner.selectedIndex2);
			PacketSender2.getInstance().useItem(this.host.owner.lastTapX, this.host.owner.fireMode,
				this.host.owner.debugInfo, lastInsert.itemId, 0);
		}
		else {
			PackedRecord lastInsert = (PackedRecord) this.host.owner.highScore
				.elementAt(this.host.owner.selectedIndex2);
			PacketSender2.getInstance().useItem(this.host.owner.lastTapX, this.host.owner.fireMode,
				this.host.owner.debugInfo, lastInsert.first, 1);
		}
		Game2.closeMenu();
	}
}
