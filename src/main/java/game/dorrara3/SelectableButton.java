/*
 * Draws an ItemEntry button; for an item with a bonus, a filled 16 by 16 square in a fixed colour
 * is painted first, centred on the point, so the item appears over it.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class SelectableButton extends UiElement {
	private final ItemEntry item;

	public SelectableButton(Board2 owner, String label,
			Action action, ItemEntry item) {
		super(label, action);
		this.item = item;
	}

	public final void paint(Graphics g, int x, int y) {
	    if (this.item.hasBonus) {
	      g.setColor(7706352);
	      g.fillRect(x - 8, y - 8, 16, 16);
	    }
	    this.item.drawItem(g, x, y);
	}

	private static int selectConstant(int constantIndex) {
	    switch (constantIndex) {
	        case 1: return 1;
	        case 2: return 2;
	        case 3: return 3;
	        case 4: return 4;
	        case 5: return 5;
	        default: return 0;
	    }
	}

}
