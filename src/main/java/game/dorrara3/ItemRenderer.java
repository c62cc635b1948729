/*
 * Draws one Board slot as a UI element at (x, y). An ItemEntry slot draws itself. A DropInfo slot
 * is drawn through GameAssets, using the sprite that findSprite returns for its second field.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class ItemRenderer extends UiElement
{
	private Board owner;
	private final int itemIndex;
	
	public ItemRenderer(final Board owner, final String label, final Action action, final int itemIndex)
	{
		super(label, action);
		this.owner = owner;
		this.itemIndex = itemIndex;
	}
	
	public final void paint(final Graphics g, final int x, final int y)
	{
		if (this.owner.slots.elementAt(this.itemIndex) instanceof ItemEntry)
		{
			final ItemEntry entry;
			if ((entry = (ItemEntry) this.owner.slots.elementAt(this.itemIndex)).hasBonus)
			{
				// A bonus entry gets a 14x14 square centred on (x, y) behind it.
				g.setColor(7706352);
				g.fillRect(x - 7, y - 7, 14, 14);
			}
			entry.drawItem(g, x, y);
		}
		else {
			GameAssets.drawSpriteB(g, GameAssets.findSprite(((DropInfo) this.owner.slots.elementAt(this.itemIndex)).second).image, x, y);
		}
	}
}
