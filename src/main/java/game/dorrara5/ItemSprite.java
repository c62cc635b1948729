/*
 * Draws one menu entry in a map cell centred on (x, y), with a sprite chosen by index at the left
 * and the name of Game.display.buttonsA[index] to its right in a narrower clip. When slot equals
 * map.mapWidth and the map is not paused, a name too wide for its space advances map.scrollOffset
 * on each paint and is shifted by it. The offset is stored on the map, so it is shared rather than
 * kept per item.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class ItemSprite
extends MenuItem {
    private Board2 map;
    private final int index;
    private final int slot;

    public ItemSprite(Board2 map, String label, Action handler, int index, int slot) {
        super(label, handler);
        this.map = map;
        this.index = index;
        this.slot = slot;
    }

    public final void paint(Graphics graphics, int x, int y) {
        // Dividing by 2 centres a full cell on (x, y); this first clip bounds the icon drawn next.
        graphics.setClip(x - this.map.cellWidth / (348 - 70 ^ 0x114), y - this.map.cellHeight / (485 - 281 ^ 0xce), this.map.cellWidth, this.map.cellHeight);
        // The sprite id is index + 1600, drawn 9 pixels right of the cell's left edge.
        SpriteManager.drawSprite(graphics, (short)(this.index + (2430 - 830)), x - this.map.cellWidth / (0x1f2 ^ 0x1f0) + (489 - 15 ^ 0x1d3), y);
        int scroll = 0x91 ^ 0x91;
        if (this.slot == this.map.mapWidth && !this.map.paused) {
            int textWidth;
            // Text wider than the visible area scrolls and wraps around.
            if ((textWidth = BitmapFont.fontHeader.measureWidth(Game.display.buttonsA[this.index].name)) > this.map.posX - (this.map.cellWidth / (0x95 ^ 0x97) + (564 - 548))) {
                this.map.scrollOffset += 558 - 556;
                // Past textWidth - (cellWidth/2 + 30) the offset drops to -20, and negatives draw
                // as 0 below, so the text rests at its start for ten paints (-20 up to -2) before
                // moving again.
                if (this.map.scrollOffset > textWidth - (this.map.cellWidth / (0x12f ^ 0x12d) + (620 - 454 ^ 0xb8))) {
                    this.map.scrollOffset = -36 - 112 ^ 0x80;
                }
            }
            scroll = this.map.scrollOffset;
            if (this.map.scrollOffset < 0) {
                scroll = 122 - 122;
            }
        }
        // Confines the text to the band from 18 pixels past the cell's left edge to 2 pixels short
        // of its right edge.
        graphics.setClip(x - this.map.cellWidth / (492 - 164 ^ 0x14a) + (0xb6 ^ 0xa4), y - this.map.cellHeight / (0x339 ^ 0x33b), this.map.cellWidth - (0x36a ^ 0x37e), this.map.cellHeight);
        // The text is centred vertically on y by subtracting half the font's char height.
        BitmapFont.fontHeader.drawString(graphics, Game.display.buttonsA[this.index].name, x - this.map.cellWidth / (0x376 ^ 0x374) + (0x114 ^ 0x106) + scroll, y - BitmapFont.fontHeader.getCharHeight() / (285 - 170 ^ 0x71), 578 - 185 ^ 0x189);
    }

    /**
     * Returns index itself for 1 to 5 and 0 for any other value.
     */
    private static int indexToOffset(int index) {
        switch (index) {
            case 1: {
                return 588 - 289 ^ 0x12a;
            }
            case 2: {
                return 161 - 159;
            }
            case 3: {
                return 805 - 802;
            }
            case 4: {
                return 0xb3 ^ 0xb7;
            }
            case 5: {
                return 0x1d3 ^ 0x1d6;
            }
        }
        return 961 - 961;
    }
}
