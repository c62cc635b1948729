/*
 * List row that draws an icon sprite and a label from the display's button table, both picked by
 * itemIndex. When this row is the board's selected one and scrolling is not locked, a label wider
 * than the available area scrolls. The shared textScroll advances two pixels per paint and wraps
 * to -20, and negative values are drawn as zero, so the text holds still briefly before scrolling
 * again.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class ScrollingListItem extends UiElement
{
    public ScrollingListItem(Board body, String subtitle, Action action, int idx, int index)
    {
        super(subtitle, action);
        this.model = body;
        this.itemIndex = idx;
        this.rowIndex = index;
    }

    public final void paint(Graphics g, int x, int y)
    {
        g.setClip(x - this.model.width / 2, y - this.model.height / 2, this.model.width, this.model.height);
        // Sprite ids are itemIndex offset by 1600; the icon sits 9 pixels in from the row's left
        // edge.
        SpriteCache.drawSprite(g, (short)(this.itemIndex + 1600), x - this.model.width / 2 + 9, y);

        int scrollX = 0;

        if (this.rowIndex == this.model.selectedIndex && !this.model.scrollLocked)
        {
            int confirmLabel;

            if ((confirmLabel = BitmapFont.fontHeader.measureText(Game2.display.buttons[this.itemIndex].label)) > this.model.areaWidth - (this.model.width / 2 + 16))
            {
                this.model.textScroll += 2;

                if (this.model.textScroll > confirmLabel - (this.model.width / 2 + 30))
                {
                    this.model.textScroll = -20;
                }
            }

            scrollX = this.model.textScroll;

            if (this.model.textScroll < 0)
            {
                scrollX = 0;
            }
        }

        // The second clip starts 18 pixels in, past the icon, so scrolled text is cut off there
        // instead of covering it.
        g.setClip(x - this.model.width / 2 + 18, y - this.model.height / 2, this.model.width - 20, this.model.height);
        BitmapFont.fontHeader.drawText(g, Game2.display.buttons[this.itemIndex].label, x - this.model.width / 2 + 18 - scrollX, y - BitmapFont.fontHeader.getLineHeight() / 2, 0);
    }

    private int itemIndex;
    private int rowIndex;
    private Board model;
}
