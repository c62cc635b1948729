/*
 * An Action bound to one cell of an ActionMenu2 grid, addressed by index. Running it shows details
 * for the item at that index, placed at the cell's pixel position.
 */
package game.dorrara7;

public final class CellAction3 implements Action {
    private ActionMenu2 owner;
    private final int index;

    public CellAction3(ActionMenu2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final void run3() {
        // ItemInfo5 entries get a short notice; every other entry is cast to ItemRecord, so it
        // must be one.
        if (this.owner.items2.elementAt(this.index) instanceof ItemInfo5) {
            // Column is index % columns and row is index / columns, each multiplied by cellWidth;
            // with 4 columns and cellWidth 20, index 6 maps to (40, 20).
            ActionMenu2.addNotice(this.owner, ((ItemInfo5) this.owner.items2.elementAt(this.index)).describeBrief(), (this.index % this.owner.columns) * this.owner.cellWidth, (this.index / this.owner.columns) * this.owner.cellWidth);
        } else {
            this.owner.showEntryInfo((ItemRecord) this.owner.items2.elementAt(this.index), (this.index % this.owner.columns) * this.owner.cellWidth, (this.index / this.owner.columns) * this.owner.cellWidth);
        }
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise.
     */
    private static int switchValue(int i) {
        switch (i) {
            case 1:
                return '\u00d3' ^ 210;
            case 2:
                return 418 - 190 ^ 0xe6;
            case 3:
                return 20 - 17;
            case 4:
                return 247 - 243;
            case 5:
                return 8 ^ 0xd;
            default:
                return 434 - 417 ^ 0x11;
        }
    }
}
