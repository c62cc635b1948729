/*
 * Action that places an entry's detail text on the owner board at the pixel position of a grid
 * cell, worked out from a linear index.
 */
package game.dorrara3;

public final class TileDrawCommand implements Action {
    private Board2 owner;
    private final ItemEntry entry;
    private final int index;

    public TileDrawCommand(Board2 owner, ItemEntry entry, int index) {
        this.owner = owner;
        this.entry = entry;
        this.index = index;
    }

    public final void run() {
        // Cells are 18 by 18 pixels. With 5 columns, index 7 is column 2, row 1, giving x 36 and y
        // 18. columns must not be 0.
        Board2.placeItem(this.owner, this.entry.getDetailText(),
                this.index % this.owner.columns * (603 - 255 ^ 0x14e),
                this.index / this.owner.columns * (313 - 37 ^ 0x106));
    }
    private static int pickCode(int code) {
		switch (code) {
			case 1:
				return 630 - 376 ^ 0xff;
			case 2:
				return 0x1bf ^ 0x1bd;
			case 3:
				return 0x380 ^ 0x383;
			case 4:
				return 404 - 400;
			case 5:
				return 399 - 232 ^ 0xa2;
			default:
				return 738 - 738;
		}
	}
}
