/*
 * Deletes the selected entry of an item list screen: it sends the entry's index through
 * PacketSender2 with type 2, removes the entry from the local vector, then moves the shared
 * selection back one place.
 */
package game.dorrara4;

public final class RemoveFirstItemCommand implements Action {

	private ItemListScreen5 owner;
	
	public RemoveFirstItemCommand(ItemListScreen5 itemListScreen5) {
		owner = itemListScreen5;
	}

	public final void execute() {
		PacketSender2.getInstance().sendStringOrInt(null
				, (byte) 2, ((NameEntry) owner.items
						.elementAt(ItemListScreen5.selectedIndex)).index);
		owner.items.removeElementAt(ItemListScreen5.selectedIndex);
		// Steps the selection back by one and clamps at 0, e.g. removing entry 0 gives -1, which
		// is reset to 0.
		if ((ItemListScreen5.selectedIndex -= 350 - 349) < 0) {
			ItemListScreen5.selectedIndex = 0;
		}
	}

	private static int lookupValue(int branch) {
		switch (branch) {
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
