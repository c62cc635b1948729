/*
 * Draws one menu row: the sprite numbered 1600 plus itemIndex at the row's left, then the label of
 * the matching back tile, each clipped to the row. Only when this row's selectedIndex equals the
 * board's cursor and the board is not locked does an over-long label scroll. The scroll position
 * lives on the shared Board rather than on the row.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class MenuItemRenderer extends UiElement {
	private Board menu;
    private final int itemIndex;
    private final int selectedIndex;

    public MenuItemRenderer(Board tab, String label, Action tr, int itemIdx, int selectedIdx) {
        super(label, tr);
        this.menu = tab;
        this.itemIndex = itemIdx;
        this.selectedIndex = selectedIdx;
    }
    
	public final void paint(Graphics g, int xDraw, int yDraw) {
        int scrollOffset = 0;
        // This clip box is centred on (xDraw, yDraw) and is the full board row size.
        g.setClip(xDraw - this.menu.width / 2, yDraw - this.menu.height / 2, this.menu.width, this.menu.height);
        SpriteManager.drawSprite(g, (short) (1600 + this.itemIndex), xDraw - this.menu.width / 2 + 9, yDraw);
        if (this.selectedIndex == this.menu.cursor && !this.menu.locked) {
            int sw;
            // Scrolling happens only when the measured label is wider than scrollLimit minus
            // (width/2 + 16).
            if ((sw = BitmapFont.menuFont.measureWidth(Game.display.backTiles[this.itemIndex].label)) > this.menu.scrollLimit - (this.menu.width / 2 + 16)) {
                // The offset grows by 2 per paint and wraps to -20 once it passes sw - (width/2 +
                // 30). For example, with width 100 and sw 200 it wraps after passing 120. Negative
                // offsets are drawn as 0, so the text holds at its start for about ten paints.
                this.menu.scrollOffset += 2;
                if (this.menu.scrollOffset > sw - (this.menu.width / 2 + 30))
                    this.menu.scrollOffset = -20;
            }
            
            scrollOffset = this.menu.scrollOffset;
            if (this.menu.scrollOffset < 0)
            	scrollOffset = 0;
        }

        // This text clip starts 18 pixels right of the row's left edge and is 20 narrower than the
        // row, which keeps the label off the sprite.
        g.setClip(xDraw - this.menu.width / 2 + 18, yDraw - this.menu.height / 2, this.menu.width - 20, this.menu.height);
        // The label is centred vertically by subtracting half the char height, and shifted
        // horizontally by the clamped scrollOffset.
        BitmapFont.menuFont.drawString(g, Game.display.backTiles[this.itemIndex].label, xDraw - this.menu.width / 2 + 18 + scrollOffset, yDraw - BitmapFont.menuFont.getCharHeight() / 2, 0);
    }

	// Maps 1..5 to themselves and any other value to 0
	private static int normalizeIndex(int i) {
		switch (i) {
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
