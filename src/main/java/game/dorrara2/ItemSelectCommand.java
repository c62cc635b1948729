/*
 * Command that opens a detail view in the battle view for a chosen entry, using mode 0 for a Unit
 * and mode 2 for anything else, which is cast to InventoryItem.
 */
package game.dorrara2;

import java.util.Vector;

public final class ItemSelectCommand implements Command2 {
	private final Vector items;
	private final Object selected;
	private final int index;

	public ItemSelectCommand(GameContext context, Vector items, int index, Object selected) {
		this.items = items;
		this.index = index;
		this.selected = selected;
	}

	@Override
	public final void execute() {
		// The type test reads the element at index in items but the cast applies to selected, so
		// both must be the same kind of object.
		if (this.items.elementAt(this.index) instanceof Unit) {
			Game.display.battleView.showDetail(((Unit) this.selected).bonus, 0, 0);
			return;
		}
		Game.display.battleView.showDetail(((InventoryItem) this.selected).width, 2, 0);
	}

	private static int keyFor(final int k){
		switch (k){
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

}
