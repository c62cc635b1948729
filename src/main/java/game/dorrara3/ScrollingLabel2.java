/*
 * Paints a list row: a sprite and a line of header-font text, both clipped to the panel's
 * rectangle centred on x, y. Only the row equal to the panel's selectedRow moves the panel's
 * shared scrollX, and only while the panel is not scrolling.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class ScrollingLabel2 extends UiElement {
	private Board panel;
	private final int slot;
	private final int row;

	public ScrollingLabel2(Board panel, String name, Action command, int slot, int row) {
		super(name, command);
		this.panel = panel;
		this.slot = slot;
		this.row = row;
	}

	public final void paint(Graphics g, int x, int y) {
		// The first clip covers the whole panel rectangle so that the sprite is confined to it.
		g.setClip(
				x - this.panel.width / 2,
				y - this.panel.height / 2,
				this.panel.width, this.panel.height);
		// Sprite ids are 1600 plus the slot, so slot 3 draws sprite 1603.
		SpriteCache.drawSprite(g,
				(short) (this.slot + 1600),
				x - this.panel.width / 2 + 9,
				y);
		int currentScrollOffset = 0;
		if (this.row == this.panel.selectedRow && !this.panel.scrolling) {
			final int textWidth;
			if ((textWidth = BitmapFont.fontHeader
					.measureText(Game2.display.animFrames[this.slot].text)) > this.panel.textWidth
							- (this.panel.width / 2 + 16)) {
				this.panel.scrollX += 2;
				// a negative offset keeps the text still for a while before scrolling again
				if (this.panel.scrollX > textWidth - (this.panel.width / 2 + 30)) {
					this.panel.scrollX = -20;
				}
			}
			// The negative values set by the wrap are drawn as 0; starting from -20, it takes ten
			// steps of 2 before the offset moves again.
			currentScrollOffset = this.panel.scrollX;
			if (this.panel.scrollX < 0) {
				currentScrollOffset = 0;
			}
		}
		// The text clip starts 18 pixels in and is 20 narrower, so the text stays out of the left
		// strip where the sprite was drawn at offset 9.
		g.setClip(x - this.panel.width / 2 + 18, y - this.panel.height / 2, this.panel.width - 20, this.panel.height);
		BitmapFont.fontHeader.draw(g,
				Game2.display.animFrames[this.slot].text,
				x - this.panel.width / 2 + 18 + currentScrollOffset,
				y - BitmapFont.fontHeader.getLineHeight() / 2, 0);
	}

	/**
	 * Returns i for 1 through 5 and 0 otherwise.
	 */
	private static int lookupValue(int i) {
		if (i == 1) {
			return 1;
		}
		if (i == 2) {
			return 2;
		}
		if (i == 3) {
			return 3;
		}
		if (i == 4) {
			return 4;
		}
		if (i == 5) {
			return 5;
		}
		return 0;
	}
}
