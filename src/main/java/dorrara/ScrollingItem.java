/*
 * Draws one menu row as a sprite plus a caption, which scrolls sideways when this row is the
 * board's current row and the text is too wide. The scroll position lives on the shared Board, so
 * only the current row moves it.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class ScrollingItem extends Widget {
    /**
     * Used as the caption index in Game.display.captions, and plus 1600 as the sprite id.
     */
    private final int sourceWidth;
    /**
     * Compared with the board's cursorIndex to tell whether this row is the current one.
     */
    private final int sourceHeight;
    private Board sourceCanvas;

    public ScrollingItem(final Board sourceCanvas, final String s, final Action action, final int sourceWidth, final int sourceHeight) {
        super(s, action);
        this.sourceWidth = sourceWidth;
        this.sourceCanvas = sourceCanvas;
        this.sourceHeight = sourceHeight;
    }

    public final void render(final Graphics graphics, final int x, final int y) {
        // Clip to the board's cell, centred on x and y, so the sprite cannot spill into
        // neighbouring rows.
        graphics.setClip(x - this.sourceCanvas.width / 2, y - this.sourceCanvas.height / 2, this.sourceCanvas.width, this.sourceCanvas.height);
        SpriteManager.drawSprite(graphics, (short) (this.sourceWidth + 1600), x - this.sourceCanvas.width / 2 + 9, y);
        int offset = 0;
        if (this.sourceHeight == this.sourceCanvas.cursorIndex && !this.sourceCanvas.paused) {
            final int measureWidth;
            // Scrolls only if the caption is wider than maxWidth minus (width/2 + 16). Example:
            // width 100, maxWidth 200 gives a limit of 134, so a caption 180 wide scrolls.
            if ((measureWidth = BitmapFont.menuFont.measureWidth(Game.display.captions[this.sourceWidth].text)) > this.sourceCanvas.maxWidth - (this.sourceCanvas.width / 2 + 16)) {
                // Advances 2 pixels per render. In the example it wraps once scrollPos passes 180
                // - 80 = 100.
                this.sourceCanvas.scrollPos += 2;
                if (this.sourceCanvas.scrollPos > measureWidth - (this.sourceCanvas.width / 2 + 30)) {
                    // restart the scroll a little before the start so the text pauses briefly
                    this.sourceCanvas.scrollPos = -20;
                }
            }
            offset = this.sourceCanvas.scrollPos;
            // Negative positions draw at offset 0, so restarting at -20 holds the text still for
            // 10 renders.
            if (this.sourceCanvas.scrollPos < 0) {
                offset = 0;
            }
        }
        // A narrower clip, starting 18 pixels in, keeps the scrolled text from drawing over the
        // sprite.
        graphics.setClip(x - this.sourceCanvas.width / 2 + 18, y - this.sourceCanvas.height / 2, this.sourceCanvas.width - 20, this.sourceCanvas.height);
        BitmapFont.menuFont.drawString(graphics, Game.display.captions[this.sourceWidth].text, x - this.sourceCanvas.width / 2 + 18 - offset, y - BitmapFont.menuFont.getLineHeight() / 2, 0);
    }

    private static int indexOrZero(int i) {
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
