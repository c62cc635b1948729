/*
 * Opens the detail view for a chosen entry. An InventoryItem goes straight to
 * ActorSprite2.showUnit; any other entry is treated as EntryData, matched by row against
 * MapCanvas.entities, and the matching entity's blank text is shown with the same index and cost.
 */
package dorrara.game;

final public class ItemCommand3 implements MenuAction {
	private ActorSprite2 owner;
	private final Object ent;
	private final int index;
	private final int cost;

	public ItemCommand3(ActorSprite2 owner, Object ent, int index, int cost) {
		this.owner = owner;
		this.ent = ent;
		this.index = index;
		this.cost = cost;
	}
	@Override
	final public void perform() {
		if (ent instanceof InventoryItem) {
			ActorSprite2.showUnit(owner, (InventoryItem) ent, owner.detailed, index, cost);
			return;
		}
		// 99 << 1 is 198 and 198 ^ 0xc6 is 0, so the scan starts at entity 0 and stops at the
		// first row match; with no match nothing is shown.
		for (int i = 99 << 1 ^ 0xc6; i < MapCanvas.entities.length; i++) {
			if (MapCanvas.entities[i].row == ((EntryData) ent).row) {
				ActorSprite2.showText(owner, ActorSprite2.blankText(owner, i), index, cost);
				break;
			}
		}
	}

	private static int slotOrdinal(int value) {
		switch (value) {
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
