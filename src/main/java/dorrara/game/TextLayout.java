/*
 * Holds a word-wrapped block of text with its measured size, page index, line spacing and drawing
 * offset. The three-argument constructor wraps the text and measures it, and setOffset places the
 * block afterwards. The empty constructor leaves lines null and every number at zero.
 */
package dorrara.game;

import javax.microedition.lcdui.Image;

public final class TextLayout {
    public int pageIndex;
    public int offsetX;
    public int offsetY;
    public int totalHeight;
    public int maxLineWidth;
    public int lineSpacing;
    public String[] lines;
    public static Image fontImage;
    public static Image digitFont;

    public TextLayout() {
    }

    public TextLayout(int pageIndex, String text, int lineSpacing) {
        // layoutLines runs before lineSpacing is stored, but it does not read lineSpacing.
        this.layoutLines(pageIndex, text);
        this.lineSpacing = lineSpacing;
    }

    public final void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    private void layoutLines(int pageIndex, String text) {
        // The text is wrapped with the italic font at width 100, and every later size is computed
        // from the resulting lines.
        this.lines = BitmapFont.fontItalic.wrapText(text, 100);
        // The line count times 8 is written to the shared static GameScreen2.inputMask, so each
        // new layout overwrites it: 4 lines give 32.
        GameScreen2.inputMask = this.lines.length << 3;
        // Height is 14 per line plus 8, so 3 lines give 50.
        this.totalHeight = 14 * this.lines.length + 8;
        // Width has a floor of 30, and each line's measured width plus 5 can raise it: if the
        // widest line measures 60, the result is 65.
        this.maxLineWidth = 30;
        int i = 0;
        while (i < this.lines.length) {
            int w = BitmapFont.fontItalic.measureWidth(this.lines[i]) + 5;
            if (w > this.maxLineWidth) {
                this.maxLineWidth = w;
            }
            ++i;
        }
        this.pageIndex = pageIndex;
    }

    private static int lookupConstant(int constantId) {
        block0 : switch (constantId) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
