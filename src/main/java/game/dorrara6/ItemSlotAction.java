/*
 * Adds an entry to a MenuScreen6 at a fixed slot position, picking the entry from the target
 * object given at construction.
 */
package game.dorrara6;

public final class ItemSlotAction implements Action {
	private MenuScreen6 menu;
	private final Object target;
	private final int slotX;
	private final int slotY;

	public ItemSlotAction(MenuScreen6 menu, Object target, int slotX, int slotY) {
		this.menu = menu;
		this.target = target;
		this.slotX = slotX;
		this.slotY = slotY;
	}

	public final void run2() {
		// An Item is added directly along with the menu's loaded value. Any other target is cast
		// to RecordHeader, and the first Mobile.sprites entry with the same recordKind supplies a
		// label by its index. If no sprite matches, nothing is added.
		if (this.target instanceof Item) {
			MenuScreen6.addEntry(this.menu, (Item) this.target, this.menu.loaded, this.slotX, this.slotY);
		} else {
			int length = Mobile.sprites.length;

			for (int i = 546 ^ 546; i < length; ++i) {
				if (Mobile.sprites[i].recordKind == ((RecordHeader) this.target).recordKind) {
					MenuScreen6.addEntry(this.menu, MenuScreen6.labelFor(this.menu, i), this.slotX, this.slotY);
					return;
				}
			}
		}

	}

	private static int badAss(int n) {
		switch (n) {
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
