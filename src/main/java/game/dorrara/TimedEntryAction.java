/*
 * Moves one unit of a template from the owner's available items to its selected items. It
 * decrements the source count and drops the template from the list at zero. The unit is then added
 * to the selected item with the same typeId, or to a new single-unit copy. Finally the owner is
 * refreshed with -1.
 */
package game.dorrara;

public final class TimedEntryAction implements Action {

    private GameState3 owner;
    private final ItemTemplate entry;

    public TimedEntryAction(GameState3 owner, ItemTemplate entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void execute() {
        entry.count -= 1;
        if (entry.count <= 0) {
            // The template leaves the available list once its count reaches 0 or below.
            owner.availableItems.removeElement(entry);
        }

        boolean merged = false;
        // Only the first selected item with a matching typeId is increased, so selected items stay
        // one per type as long as only this action adds to the list.
        for (int i = 0, len = owner.selectedItems.size(); i < len; i++) {
            ItemTemplate other = (ItemTemplate) owner.selectedItems.elementAt(i);
            if (other.typeId == entry.typeId) {
                other.count += 1;
                merged = true;
                break;
            }
        }

        if (!merged) {
            // A fresh template is made instead of adding the source itself, so the two lists never
            // share one object's count.
            ItemTemplate copy = new ItemTemplate(entry.typeId);
            copy.count = 1;
            owner.selectedItems.addElement(copy);
        }

        owner.refresh(-1);
    }

	private static int lookupConstant(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
