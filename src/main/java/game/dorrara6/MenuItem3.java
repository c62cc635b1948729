/*
 * Holds one wrapped text entry with a cursor position, the height and width derived from its text,
 * and a page index.
 */
package game.dorrara6;

import javax.microedition.lcdui.Image;

public final class MenuItem3 {

    public int itemIndex;
    public int cursorX;
    public int cursorY;
    public int cellCount;
    public int maxWidth;
    public int pageIndex;
    public String[] lines;
    public static Image iconOn;
    public static Image iconOff;

    public MenuItem3() {
    }

    public MenuItem3(int itemIndex, String lines, int isPublic) {
        this.setText(itemIndex, lines);
        // The int passed as isPublic is stored unchanged as pageIndex.
        this.pageIndex = isPublic;
    }

    public final void setCursor(int cursorX, int cursorY) {
        this.cursorX = cursorX;
        this.cursorY = cursorY;
    }

    private void setText(int n, String string) {
        int n2;
        // Text wraps at width 100 in the body font, and all sizes below follow from the resulting
        // lines.
        this.lines = BitmapFont.bodyFont.wrapText(string, 100);
        // Side effect on shared state: MapScreen.phase becomes 8 per line, so two lines set it to
        // 16.
        MapScreen.phase = this.lines.length << 3;
        // Each line adds 14 plus 8 in total, so three lines give 14 * 3 + 8 = 50.
        this.cellCount = 14 * this.lines.length + 4 + 4;
        // The width starts at 30 and grows to the widest line plus 5; a line measuring 40 gives
        // 45, while lines narrower than 25 keep it at 30.
        this.maxWidth = 30;
        for (n2 = 0; n2 < this.lines.length; n2++) {
            int n3;
            if ((n3 = BitmapFont.bodyFont.measureWidth(this.lines[n2]) + 5) > this.maxWidth) {
                this.maxWidth = n3;
            }
        }
        this.itemIndex = n;
    }

    private static int decodeSwitch(int n) {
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
