package game.dorrara6;

/**
 * Action that draws an item's short description at the given cell's
 * grid position on the MenuScreen6 screen layout.
 */
public final class CellDrawCommand implements Action {
	private MenuScreen6 grid;
	private final Item cell;
	private final int index;

	public CellDrawCommand(MenuScreen6 screen, Item item, int n) {
		this.grid = screen;
		this.cell = item;
		this.index = n;
	}

	public final void run2() {
		MenuScreen6.addText(this.grid, this.cell.describeShort(),
				this.index % this.grid.columns * 18,
				this.index / this.grid.columns * 18);
	}

    private static int mapColumn(int n) {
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
