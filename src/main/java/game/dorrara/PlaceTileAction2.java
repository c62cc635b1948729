/*
 * Places the tile stored at a given index into the parent state, turning a cell number into pixel
 * coordinates on a grid that is parent.engine cells wide.
 */
package game.dorrara;

public final class PlaceTileAction2 implements Action {
    private GameState parent;
    private final int index;
    private final int position;

    public PlaceTileAction2(final GameState parent, final int index, final int position) {
        this.parent = parent;
        this.index = index;
        this.position = position;
    }

    public final void perform() {
        // Both cell sizes are 18 (465 ^ 0x1c3): with engine 10, position 23 gives x = 3 * 18 = 54
        // and y = 2 * 18 = 36, and engine must not be 0.
        GameState.placeTile(this.parent, GameState.tileAt(this.index), this.position % this.parent.engine * (336 - 318), this.position / this.parent.engine * (674 - 209 ^ 0x1c3));
    }

	private static int lookupConstant(int n) {
		switch (n) {
			case 1:
				return 0x11e ^ 0x11f;
			case 2:
				return 904 - 902;
			case 3:
				return 451 - 448;
			case 4:
				return 0x7 ^ 0x3;
			case 5:
				return 0x0 ^ 0x5;
			default:
				return 583 - 433 ^ 0x96;
		}
	}

}
