/*
 * Wraps a string into lines with the big bitmap font and records the box size needed to show them,
 * along with an offset, a page index and a timer. The three-argument constructor lays out the text
 * and then stores the timer. The no-argument constructor leaves every field at its default.
 */
package game.dorrara4;

import javax.microedition.lcdui.Image;

public final class TextLayout
{
    public int offsetX;
    public int offsetY;
    public int pageIndex;
    public String[] lines;
    public int maxLineWidth;
    public int pageHeight;
    public int timer;
    public static Image icon;
    public static Image iconAlt;

    public TextLayout() {
    }

    public TextLayout(final int maxWidth, final String s, final int timer2) {
        this.layout(maxWidth, s);
        this.timer = timer2;
    }

    public final void setOffset(final int offsetX, final int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    private void layout(final int n, final String s) {
        // The wrap width is fixed at 100, while the n argument is stored as pageIndex.
        this.lines = BitmapFont.bigFont.wrapText(s, 100);
        // This also publishes eight times the line count to GameWorld.loadProgress, so 3 lines
        // give 24.
        GameWorld.loadProgress = this.lines.length << 3;
        // Each line takes 14 pixels, plus 8 pixels of padding, so 3 lines give 50.
        this.pageHeight = 14 * this.lines.length + 4 + 4;
        // The width starts at 30 as a minimum, and a line's width plus 5 replaces it when larger.
        this.maxLineWidth = 30;
        for (int i = 0; i < this.lines.length; ++i) {
            final int currentWidth;
            if ((currentWidth = 5 + BitmapFont.bigFont.stringWidth(this.lines[i])) > this.maxLineWidth) {
                this.maxLineWidth = currentWidth;
            }
        }
        this.pageIndex = n;
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int smallIndex(final int n) {
        switch (n) {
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
