/*
 * Running it removes the SlotData from the Board's slots and adds one to the count of the
 * RecordEntry that matches the slot's flags.
 */
package game.dorrara8;

public final class RemoveItemAction implements game.dorrara8.Action {

	private game.dorrara8.Board owner;
	private final game.dorrara8.SlotData item;

	public RemoveItemAction(game.dorrara8.Board owner, game.dorrara8.SlotData item) {
		super();
		this.owner = owner;
		this.item = item;
	}

	public final void run() {
		game.dorrara8.RecordEntry entry = null;
		// The result is used without a null check, so flags must match an existing entry.
		entry = game.dorrara8.RecordEntry.findByTypeId(item.flags);
		entry.count += 1;
		owner.slots.removeElement(item);
	}

	private static int selectDelta(int sel) {
		switch (sel) {
			case 1 -> {
				return 1;
			}
			case 2 -> {
				return 2;
			}
			case 3 -> {
				return 3;
			}
			case 4 -> {
				return 4;
			}
			case 5 -> {
				return 5;
			}
			default -> {
				return 0;
			}
		}
	}

}
