/*
 * Command that shows info for the slot's type id at a grid cell's pixel position: index splits by
 * the context's columns into column and row, each times 18, so index 7 with 3 columns gives (18,
 * 36).
 */
package game.dorrara7;

public final class TileAction implements Command2 {
	private GameContext layout;
	private final ItemSlot image;
	private final int index;

	public TileAction(GameContext layout, ItemSlot image, int index) {
		this.layout = layout;
		this.image = image;
		this.index = index;
	}

	public final void execute() {
		this.layout.showItemInfo(this.image.typeId, (this.index
				% this.layout.columns) * (0x215 ^ 0x20b ^ 0x0c), (this.index / this.layout.columns)
				* (651 - 294 ^ 0x14f ^ 0x38));
	}
}
