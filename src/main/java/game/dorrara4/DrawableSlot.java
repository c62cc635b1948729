/*
 * Menu item that paints one element of its GameState's slotItems list at a given point, choosing
 * how to draw it from the element's runtime type.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class DrawableSlot extends MenuItem {

	private GameState owner;
	/**
	 * Index into owner.slotItems, read again on every paint, so the drawing follows whatever
	 * element currently sits at that position.
	 */
	private final int slot;

	public DrawableSlot(GameState owner, String label, Action action, int slot) {
		super(label, action);
		this.owner = owner;
		this.slot = slot;
	}

public final void paint(Graphics graphics, int x, int y) {

		// Any element that is not a ShopItem must be a DropInfo, or the cast in the else branch
		// fails.
		if(this.owner.slotItems.elementAt(this.slot) instanceof ShopItem) {

			ShopItem item;
			if((item = (ShopItem)this.owner.slotItems.elementAt(this.slot)).showTime) {
				graphics.setColor(0x7596F0);
				
				// An offset of 7 with a size of 14 centres the highlight on (x, y): x = 20 fills
				// columns 13 through 26.
				graphics.fillRect(x - 7, y - 7, 14, 14);
				
			}

			item.draw(graphics, x, y);

		} else {

			// Finds the resource entry by the drop's level and draws that entry's icon frame at
			// (x, y).
			GameResources.drawFrame(graphics, GameResources.findEntryById(((DropInfo)this.owner.slotItems.elementAt(this.slot)).level).iconId, x, y);

		}

	}
	
    private static int lookupSlotType(int input) {
        switch (input) {
            case 1:
                return 0x7E ^ 0x7F;
            case 2:
                return 0x1C5 ^ 0x1C7;
            case 3:
                return 0x3AE ^ 0x3AD;
            case 4:
                return 0x16D ^ 0x169;
            case 5:
                return 0x193 ^ 0x196;
            default:
                return 0x20 ^ 0x20;
        }
    }
	
}
