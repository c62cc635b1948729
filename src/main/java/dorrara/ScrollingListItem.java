package dorrara;

import javax.microedition.lcdui.Graphics;

// Draws one visible row from a ScrollingMenu.
public final class ScrollingListItem extends Widget {
    /**
     * The menu instance for this list item.
     */
    private ScrollingMenu menu;

    /**
     * The item ID for this slot.
     */
    private final int itemId;

    /**
     * The index of this row, compared with the menu's selected index.
     */
    private final int selectedIndex;

    /**
     * Create a new list item for a given setting item and row index.
     *
     * @param menu The ScrollingMenu that hosts this slot.
     * @param text The label passed to the widget.
     * @param act The action to perform when the item is selected.
     * @param id The item ID for this slot.
     * @param idx The row index for this slot.
     */
    public ScrollingListItem(
        final ScrollingMenu menu, final String text, final Action act, final int id, final int idx) {
        super(text, act);
        this.menu = menu;
        this.itemId = id;
        this.selectedIndex = idx;
    }

    /**
     * Paint a scrolled row. Only the selected row animates its text.
     *
     * @param g The graphics context to use for rendering.
     * @param x X coordinate to draw at.
     * @param y Y coordinate to draw at.
     */
    public final void render(Graphics g, int x, int y) {

        g.setClip(x - this.menu.cellWidth / 2, y - this.menu.cellHeight / 2, this.menu.cellWidth, this.menu.cellHeight);

        // Draw the item sprite on the left side of the row.
        SpriteManager.drawSprite(g, (short) (this.itemId + 1600), x - this.menu.cellWidth / 2 + 9, y);

        // Default text offset is zero for unselected rows.
        int textOffset = 0;

        // Only the selected row can scroll its text.
        if (this.selectedIndex == this.menu.itemIndex && !this.menu.touchFilterActive) {

            // Measure the full item label. Long names scroll after a short pause.
            final int textWidth = BitmapFont.menuFont.measureWidth(Game.display.buffs[this.itemId].text);
            if (textWidth > this.menu.renderWidth - (this.menu.cellWidth / 2 + 16)) {
                this.menu.scrollFrame += 2;
                if (this.menu.scrollFrame > textWidth - (this.menu.cellWidth / 2 + 30)) {
                    this.menu.scrollFrame = -20;
                }
            }

            // Use the current scroll frame as the text offset.
            textOffset = menu.scrollFrame;

            // Negative frames hold the text at its start.
            if (textOffset < 0) {
                textOffset = 0;
            }
        }

        // Restrict text drawing to the part of the row beside the sprite.
        g.setClip(x - this.menu.cellWidth / 2 + 18, y - this.menu.cellHeight / 2, this.menu.cellWidth - 20,
                  this.menu.cellHeight);

        // Draw the item name. The selected row may be offset for horizontal scrolling.
        BitmapFont.menuFont.drawString(g, Game.display.buffs[this.itemId].text,
                                       x - this.menu.cellWidth / 2 + 18 - textOffset,
                                       y - BitmapFont.menuFont.getLineHeight() / 2, 0);
    }
}
