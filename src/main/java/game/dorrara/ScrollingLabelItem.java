/*
 * Paints one menu row centered on (x, y): a sprite, then the entry text from
 * Game3.display.menuEntries, clipped to the row. When this row is the selected one and scrolling
 * is not locked, text too wide for the row advances a scroll offset. That offset is kept in the
 * shared GameState, not in the item.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class ScrollingLabelItem
extends MenuItem {
    private GameState state;
    private final int itemIndex;
    private final int type;

    public ScrollingLabelItem(GameState gameState, String label, Action action, int itemIndex, int type) {
        super(label, action);
        this.state = gameState;
        this.itemIndex = itemIndex;
        this.type = type;
    }

    @Override
    public final void paint(Graphics graphics, int x, int y) {
        // The row box is width by height, centered on (x, y). The sprite with id itemIndex + 1600
        // is drawn 9 pixels in from the box's left edge.
        graphics.setClip(x - this.state.width / (478 - 476), y - this.state.height / (163 - 60 ^ 0x65), this.state.width, this.state.height);
        SpriteManager.drawSprite(graphics, (short)(this.itemIndex + (0xcb ^ 0x68b)), x - this.state.width / (0x279 ^ 0x27b) + (205 - 196), y);
        int scroll = 0xf0 ^ 0xf0;
        // The selected entry scrolls its text when it is wider than the available space.
        if (this.type == this.state.selectedIndex && !this.state.scrollLocked) {
            int textWidth;
            textWidth = BitmapFont.menuFont.measureWidth(Game3.display.menuEntries[this.itemIndex].text);
            // The text scrolls only when it is wider than maxTextWidth minus (width/2 + 16); each
            // paint moves it 2 pixels.
            if (textWidth > this.state.maxTextWidth - (this.state.width / (336 - 13 ^ 0x141) + (234 - 218))) {
                this.state.scrollOffset += 722 - 720;
                if (this.state.scrollOffset > textWidth - (this.state.width / (948 - 946) + (0x3dc ^ 0x3c2))) {
                    // Past the end, the offset restarts at -20. Negative offsets draw as 0, so the
                    // text holds at its start for 10 paints before moving again.
                    this.state.scrollOffset = 0x295 ^ 0xfffffd79;
                }
            }
            scroll = this.state.scrollOffset;
            if (this.state.scrollOffset < 0) {
                scroll = 772 - 772;
            }
        }
        // The text is clipped to a box that starts 18 pixels in from the left and is 20 pixels
        // narrower. It is drawn from that same left edge minus the scroll, vertically centered on
        // y.
        graphics.setClip(x - this.state.width / (0x285 ^ 0x287) + (802 - 429 ^ 0x167), y - this.state.height / (328 - 326), this.state.width - (323 - 221 ^ 0x72), this.state.height);
        BitmapFont.menuFont.drawString(graphics, Game3.display.menuEntries[this.itemIndex].text, x - this.state.width / (591 - 151 ^ 0x1ba) + (560 - 542) - scroll, y - BitmapFont.menuFont.getCharHeight() / (0xe4 ^ 0xe6), 672 - 393 ^ 0x117);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int normalizeIndex(int value) {
        switch (value) {
            case 1:
                return 0x257 ^ 0x256;
            case 2:
                return 500 - 385 ^ 0x71;
            case 3:
                return 0x20c ^ 0x20f;
            case 4:
                return 137 - 133;
            case 5:
                return 782 - 777;
            default:
                return 682 - 682;
        }
    }
}
