/*
 * Holds a wrapped text box. The three-argument constructor wraps the title with the bold font,
 * computes the box height and width, then stores the scroll position. setPosition places the box.
 * Computing the size also writes GameScreen2.depth, a shared static, as a side effect.
 */
package game.dorrara8;

import javax.microedition.lcdui.Image;

public final class TextPanel {
    public static Image cursorImage;
    public static Image frameImage;
    public int index;
    public int posX;
    public int posY;
    public int height;
    public int maxWidth;
    public int scroll;
    public String[] lines;

    public TextPanel(){}

    public TextPanel(int txtId, String title, int scrollPos) {
        setText(txtId, title);
        this.scroll = scrollPos;
    }

    public final void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    private void setText(int txtId, String title) {
        this.lines = BitmapFont.fontBold.wrapText(title, 100);
        // Eight per line: three lines give a depth of 24.
        GameScreen2.depth = this.lines.length << 3;
        // 14 pixels per line plus 4 at the top and 4 at the bottom: three lines give 50.
        this.height = 14 * this.lines.length + 4 + 4;
        // 30 is a floor; the width becomes the widest line plus 5 when that is larger.
        this.maxWidth = 30;
        int i = 0;
        while (i < this.lines.length) {
            int w = BitmapFont.fontBold.measureWidth(this.lines[i]) + 5;
            if (w > this.maxWidth) {
                this.maxWidth = w;
            }
            ++i;
        }
        this.index = txtId;
    }

    private static int keyPart(int h) {
        switch (h) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
