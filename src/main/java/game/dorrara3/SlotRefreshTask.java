/*
 * Redraws the owning Board2's selected item by passing its detail text to Board2.drawItemAt at the
 * cursor cell's pixel position.
 */
package game.dorrara3;

public final class SlotRefreshTask implements Action
{
    private final ItemEntry item;
    private Board2 owner;

    public SlotRefreshTask(final Board2 slot, final ItemEntry item) {
        this.owner = slot;
        this.item = item;
    }

    @Override
    public final void execute() {
        // Cells are 18 pixels square: x is column * 18 and y is row * 18, e.g. columns 4 and
        // cursor 6 give (36, 18).
        Board2.drawItemAt(this.owner, this.item.getDetailText(), this.owner.cursor % this.owner.columns * 18, this.owner.cursor / this.owner.columns * 18);
    }

    private static int normalizeCase(int value) {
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
