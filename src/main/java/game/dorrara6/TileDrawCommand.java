package game.dorrara6;

/**
 * Action that draws an item's short description at the cursor's
 * column/row position on the MenuScreen6 grid layout.
 */
public final class TileDrawCommand implements Action {
	private MenuScreen6 grid;
	private final Item cell;

	public TileDrawCommand(MenuScreen6 screen, Item item) {
		this.grid = screen;
		this.cell = item;
	}

	public final void run2() {
		MenuScreen6.addText(this.grid, this.cell.describeShort(),
				this.grid.cursor % this.grid.columns * 18,
				this.grid.cursor / this.grid.columns * 18);
	}

    private static int mapRow(int n) {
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
