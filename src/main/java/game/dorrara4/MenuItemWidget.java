/*
 * Draws one cell of a board's entry list: the widget keeps the board and a fixed position in its
 * entries vector, and paint looks that entry up again on every draw.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

/**
 * Selectable menu cell used in item grids.
 */
public final class MenuItemWidget extends MenuItem {

	private Board screen;
	
	/**
	 * Position in screen.entries; it must stay in range for as long as the widget is painted,
	 * because paint reads the vector on every call.
	 */
	private final int index;
	public MenuItemWidget(Board screen, String label, Action action, int index) {
		super(label, action);
		this.screen = screen;
		this.index = index;
	}

	public final void paint(Graphics g, int x, int y) {
		// Shop items draw themselves, with a 14x14 square centred on the cell when showTime is
		// set; any other entry is cast to Slot and drawn as the icon of the resource entry found
		// by its level.
		if (screen.entries.elementAt(index) instanceof ShopItem) {
			ShopItem item;
			if ((item = (ShopItem) screen.entries.elementAt(index)).showTime) {
				g.setColor(0x7596F0);
				g.fillRect(x - 7, y - 7, 14, 14);
			}
			item.draw(g, x, y);
			return;
		}
		GameResources.drawSpriteMedium(g, GameResources.findEntryById(((Slot)
				screen.entries.elementAt(index)).level).icon, x, y);
	}

	private static int lookupValue(int branch) {
		switch (branch) {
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
