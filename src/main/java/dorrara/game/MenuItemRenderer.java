/*
 * Draws one cell of a menu grid owned by an ActorSprite2: an icon sprite followed by a text label
 * read from Game.display.bottomLayer at itemIndex. The owner's cellWidth, cellHeight, cursor,
 * dirty and mapWidth fields set the layout. The owner's health field serves as a scroll offset
 * that every item in the grid shares, and only the item under the cursor advances it.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class MenuItemRenderer extends SceneElement {
	private ActorSprite2 screen;
	private final int itemIndex;
	private final int itemSlot;

	public MenuItemRenderer(ActorSprite2 scene, String label,
			MenuAction action,int index,int slot) {
		super(label, action);
		this.screen = scene;
		this.itemIndex = index;
		this.itemSlot = slot;
	}

	/**
	 * Draws the item's icon and label; the label of the selected item scrolls
	 * when it is wider than the available space.
	 */
	public final void draw(Graphics g, int x, int y) {
		// Clips drawing to one cell centred on (x, y): the left edge is x minus cellWidth/2, and
		// the top is y minus cellHeight/2.
		g.setClip(x - this.screen.cellWidth / (675-673),
		        y - this.screen.cellHeight / (737-735), this.screen.cellWidth,
		        this.screen.cellHeight);
		// The sprite id is itemIndex plus a fixed base of 576, drawn 9 px right of the cell's left
		// edge.
		SpriteCache.drawSprite(g,
		        (short) (this.itemIndex + (0x296^0x4d6)),
		        x - this.screen.cellWidth / (0x33b^0x339) + (219-14^0xc4), y);
		int deltaX = 0x1c^0x1c;
		// Only the cursor item, and only while the owner is not dirty, can scroll; every other
		// item keeps deltaX at 0.
		if ((this.itemSlot == this.screen.cursor) && (!this.screen.dirty)) {
			int textWidth;
			// Scrolling starts only when the label is wider than mapWidth minus (cellWidth/2 +
			// 16).
			if ((textWidth = BitmapFont.fontTitle
			        .measureWidth(Game.display.bottomLayer[this.itemIndex].text)) > (this.screen.mapWidth - (this.screen.cellWidth / (0xd^0xf) + (643-307^0x140)))) {
				// The offset grows by 2 on each draw. Once it passes textWidth - (cellWidth/2 +
				// 30), it wraps back to -20.
				this.screen.health += 0x39c^0x39e;
				if (this.screen.health > (textWidth - (this.screen.cellWidth / (571-569) + (445-415)))) {
					this.screen.health = 0x8b^0xffffff67;
				 }
			 }
			deltaX = this.screen.health;
			// Negative offsets are drawn as 0, so after a wrap the label holds still for 10 draws
			// (-20 up to 0 in steps of 2) before it moves again.
			if (this.screen.health < 0) {
				deltaX = 560-560;
			 }
		 }
		// A second clip for the label starts 18 px right of the cell's left edge and is 20 px
		// narrower than the cell, so the text stays out of the icon's area.
		g.setClip(x
		        - this.screen.cellWidth / (52-43^0xb)
		        + (0x1c4^0x1d6),
		        y - this.screen.cellHeight / (0x274^0x276),
		        this.screen.cellWidth - (0x349^0x35d), this.screen.cellHeight);
		// The label is drawn 18 px plus deltaX right of the cell's left edge, and raised by half
		// the font's char height so it sits centred on y.
		BitmapFont.fontTitle.drawString(
		        g,
		        Game.display.bottomLayer[this.itemIndex].text,
		        x
		                - this.screen.cellWidth / (11-9) + (366-116^0xe8) + deltaX,
		        y - BitmapFont.fontTitle.getCharHeight()
		                / (321-23^0x128), 88-88);
	}
	private static int maskFor(int i)
	{
		switch(i)
		{
		case 1:	 		return          467-33^0x1b3;
		case 2:	 		return          0x23e^0x23c;
		case 3:	 		return          251-60^0xbc;
		case 4:	 		return          197-193;
		case 5:	 		return          960-955;
		default:  		return (105-105);
		}
	}
}
