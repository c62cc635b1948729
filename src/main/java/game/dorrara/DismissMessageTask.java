/*
 * Removes the selected entry from an ItemListScreen2's items after sending that entry's count
 * through PacketSender, then moves the shared static selection back by one.
 */
package game.dorrara;

public final class DismissMessageTask implements Action {
	private ItemListScreen2 owner;

	public DismissMessageTask(final ItemListScreen2 owner) {
		this.owner = owner;
	}

	@Override
	public final void perform() {
		// The entry is read before it is removed, because afterwards the same index points at a
		// different element.
		PacketSender.getInstance().sendUTFOrInt(null, (byte) (0x325 ^ 0x327), ((LabeledText) ((ItemListScreen2) this.owner).items.elementAt(ItemListScreen2.selectedIndex)).count);
		((ItemListScreen2) this.owner).items.removeElementAt(ItemListScreen2.selectedIndex);
		// Removing the first entry drops the index to -1, which is clamped back to 0.
		if ((--ItemListScreen2.selectedIndex) < (0xa5 ^ 0xa5)) {
			ItemListScreen2.selectedIndex = 0;
		}
	}

	private static int lookupValue(final int value) {
		switch (value) {
		case 2:
			return 2;
		case 1:
			return 1;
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
