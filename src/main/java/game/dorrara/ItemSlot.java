/*
 * Paints one entry of its owner Screen's slots vector at a given point: a GameItem renders itself,
 * and any other element is treated as a Slot whose icon is looked up and drawn.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class ItemSlot  extends UiElement {
	private final int index;
	private Screen owner;

	public ItemSlot(final Screen owner, final String label, final Action action, final int index) {
		super(label, action);
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void paint(final Graphics graphics, final int x, final int y) {
		if (this.owner.slots.elementAt(this.index) instanceof GameItem) {
			GameItem equipment;
			// An identified item gets a 14 by 14 filled square starting at x-7, y-7, centred on
			// the draw point and painted first so the item sits on top.
			if ((equipment = ((GameItem) ((Screen) this.owner).slots.elementAt(this.index))).identified) {
				graphics.setColor((7706548 - 130 ^ 0x1c2));
				graphics.fillRect(x - (597 - 367 ^ 0xe1), y - (346 - 211 ^ 0x80), (892 - 878), (871 - 857));
			}
			equipment.render(graphics, x, y);
			return;
		} else {
			// Because of the cast, an element that is neither a GameItem nor a Slot throws
			// ClassCastException.
			AssetCache.drawIconB(graphics, AssetCache.randomText(((Slot) this.owner.slots.elementAt(this.index)).second).iconId, x, y);
		}
	}

	private static int lookupValue(final int value) {
		switch (value) {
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
