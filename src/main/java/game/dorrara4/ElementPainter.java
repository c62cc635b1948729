/*
 * Action that draws one entry of a GameState panel. The entry index gives its cell: column
 * index%columns and row index/columns, each scaled by cellSize. ShopItem entries are drawn as info
 * text, and any other entry is cast to Slot.
 */
package game.dorrara4;

/**
 * Paints one panel entry at its grid position.
 */
public final class ElementPainter implements Action
{
	private GameState panel;
	private final int index;
	
	public ElementPainter(GameState panel, int idx)
	{
		this.panel = panel;
		index=idx;
	}
	
	public final void run()
	{
		if(panel.entries.elementAt(index) instanceof ShopItem)
		{
			// E.g. index 7 with 3 columns and a cellSize of 20 draws at x 20, y 40.
			GameState.drawInfo(panel, ((ShopItem)(panel.entries.elementAt(index))).getFullInfo(),
					index%panel.columns*panel.cellSize,
					index/panel.columns*panel.cellSize);
		}
		else
		{
			panel.drawSlot((Slot)panel.entries.elementAt(index),
					index%panel.columns*panel.cellSize,
					index/panel.columns*panel.cellSize);
		}
	}
	/**
	 * Both expressions evaluate to their case value, so 1 to 5 map to themselves and anything else
	 * to 0.
	 */
	private static int slotCode(int s) {
		switch (s) {
		case 1:
			return 407-144^ 0x106;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 102-3^ 0x67;
		case 5:
			return 5;
		}
		return 0;
	}

}
