/*
 * Wraps a message into lines with the HUD font and records the block's line data, size and
 * position for drawing. The second constructor loads the text and then sets width.
 */
package game.dorrara;

import javax.microedition.lcdui.Image;

public final class TextBlock {

    public String lines[];
    public static Image borderImage;
    public static Image cursorImage;
    public int lineCount;
    public int posX;
    public int posY;
    public int width;
    public int lineHeight;
    public int maxWidth;

    public TextBlock() {
    }

    /**
     * The argument named width ends up in lineCount through loadText, while the argument named
     * height is stored in width.
     */
    public TextBlock(int width, String s, int height) {
        loadText(width, s);
        this.width = height;
    }

    public final void setPosition(int x, int y) {
        posX = x;
        posY = y;
    }

    private void loadText(int width, String msg) {
        // Wrapping always uses 100 as its limit, whatever width is passed in.
        lines = BitmapFont.hudFont.wrapText(msg, 100);
        // Also sets the shared GameScene.retries to eight times the line count, so 3 lines give
        // 24.
        GameScene.retries = lines.length << 3;
        // The height is 8 plus 14 per line, so 3 lines give 50.
        lineHeight = 8 + (lines.length * 14);
        // The result is the widest line plus 5, or 30 if that is smaller; with no lines it stays
        // 30.
        maxWidth = 30;
        for (int i = 0; i < lines.length; i++) {
            int w = 5 + BitmapFont.hudFont.measureWidth(lines[i]);
            if (w > maxWidth) {
                maxWidth = w;
            }
        }
        lineCount = width;
    }

    private static int indexOrZero(int value) {
        switch (value) {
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
